/* Stand-in for the AdMob SDK's MobileAds: no ad network here; the rewarded video loads at once and show() only clears it. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * SDK entry point: initialisation does nothing, and the rewarded video ad is one shared object.
 */
public class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd() {
                private boolean loaded;

                @Override
                public boolean isLoaded() {
                    return loaded;
                }

                @Override
                public void loadAd(String adUnitId, AdRequest adRequest) {
                    loaded = true;
                }

                @Override
                public void show() {
                    Log.i("MobileAds", "rewarded video shown");
                    loaded = false;
                }
            };
        }
        return rewardedVideoAd;
    }
}
