/* Stand-in for the AdMob SDK's RewardedVideoAd interface: no ad network here; MobileAds hands out the one implementation. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video ad: load it, ask whether it is loaded, show it.
 */
public interface RewardedVideoAd {
    boolean isLoaded();

    void loadAd(String adUnitId, AdRequest adRequest);

    void show();
}
