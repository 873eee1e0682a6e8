/* Stand-in for the AdMob SDK's AdListener: no ad network here; the stand-in ads call these on the main Looper. */
package com.google.android.gms.ads;

/**
 * Callbacks of a banner or interstitial; every one does nothing unless overridden.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
