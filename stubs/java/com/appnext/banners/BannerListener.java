/* Stand-in for the Appnext SDK's BannerListener: no ad network here; the stand-in banner calls it on the main Looper. */
package com.appnext.banners;

import com.appnext.core.AppnextError;

/**
 * Callbacks of a banner; each does nothing unless overridden.
 */
public class BannerListener {
    public void onError(AppnextError appnextError) {
    }

    public void onAdLoaded(String bannerId) {
    }
}
