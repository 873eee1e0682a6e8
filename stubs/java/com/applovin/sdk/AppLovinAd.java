/* Stand-in for the AppLovin SDK's AppLovinAd: no ad network here; the ad passed to adReceived. */
package com.applovin.sdk;

/**
 * A loaded ad.
 */
public interface AppLovinAd {
}
