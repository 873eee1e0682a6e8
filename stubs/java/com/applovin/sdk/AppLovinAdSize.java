/* Stand-in for the AppLovin SDK's AppLovinAdSize: no ad network here; only the size the code asks for. */
package com.applovin.sdk;

/**
 * A banner size.
 */
public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
