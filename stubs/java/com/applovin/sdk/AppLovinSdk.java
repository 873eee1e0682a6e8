/* Stand-in for the AppLovin SDK's AppLovinSdk: no ad network here; one shared instance that holds nothing. */
package com.applovin.sdk;

import android.content.Context;

/**
 * The SDK instance the interstitial is made with.
 */
public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }
}
