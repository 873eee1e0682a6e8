/* Stand-in for the AppLovin SDK's AppLovinInterstitialAd: no ad network here; its dialog's show() only logs (the SDK reports nothing back). */
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

/**
 * Makes interstitial dialogs.
 */
public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override
            public void show() {
                Log.i("AppLovinInterstitialAd", "interstitial shown");
            }
        };
    }
}
