/* Stand-in for the AppLovin SDK's AppLovinAdLoadListener: no ad network here; the stand-in banner calls it on the main Looper. */
package com.applovin.sdk;

/**
 * Callbacks of an ad load.
 */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
