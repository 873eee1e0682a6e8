/* Stand-in for Facebook Audience Network's InterstitialAdListener: no ad network here; the stand-in interstitial calls it on the main Looper. */
package com.facebook.ads;

/**
 * Callbacks of an interstitial: the ad callbacks plus displayed and dismissed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
