/* Stand-in for the Appnext SDK's BannerView: no ad network here; a grey "Ad" placeholder whose load reports onAdLoaded on the main Looper. */
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner: loadAd reports onAdLoaded, with the placement id, to the listener set at that time.
 */
public class BannerView extends FrameLayout {
    private BannerListener bannerListener;
    private String placementId;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
