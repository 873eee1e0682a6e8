/* Stand-in for the Appnext SDK's OnAdError callback: no ad network here; the stand-ins never fail, so it is never called. */
package com.appnext.core.callbacks;

/**
 * Called when an ad fails.
 */
public interface OnAdError {
    void adError(String error);
}
