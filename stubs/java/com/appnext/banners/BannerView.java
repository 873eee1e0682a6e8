/* Stand-in for the Appnext SDK's BannerView: no ad network here; a grey "Ad" placeholder whose load reports onAdLoaded on the main Looper. */
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import stubads.AdPlaceholder;

/**
 * A banner: loadAd reports onAdLoaded, with the placement id, to the listener set at that time.
 */
public class BannerView extends AdPlaceholder {
    private BannerListener bannerListener;
    private String placementId;

    public BannerView(Context context) {
        super(context);
    }

    public void setBannerSize(BannerSize bannerSize) {
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void loadAd(BannerAdRequest bannerAdRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null)
                    bannerListener.onAdLoaded(placementId);
            }
        });
    }

    public void destroy() {
        bannerListener = null;
    }
}
