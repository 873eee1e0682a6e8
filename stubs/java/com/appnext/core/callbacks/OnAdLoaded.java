/* Stand-in for the Appnext SDK's OnAdLoaded callback: no ad network here; the stand-in interstitial calls it on the main Looper. */
package com.appnext.core.callbacks;

/**
 * Called when an ad has loaded.
 */
public interface OnAdLoaded {
    void adLoaded(String bannerId);
}
