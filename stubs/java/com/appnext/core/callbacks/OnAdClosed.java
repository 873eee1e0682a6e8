/* Stand-in for the Appnext SDK's OnAdClosed callback: no ad network here; the stand-in interstitial calls it on the main Looper. */
package com.appnext.core.callbacks;

/**
 * Called when a shown ad is closed.
 */
public interface OnAdClosed {
    void onAdClosed();
}
