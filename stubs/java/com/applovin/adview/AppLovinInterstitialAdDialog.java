/* Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog: no ad network here; the interstitial the code shows. */
package com.applovin.adview;

/**
 * An interstitial that loads and shows in one call.
 */
public interface AppLovinInterstitialAdDialog {
    void show();
}
