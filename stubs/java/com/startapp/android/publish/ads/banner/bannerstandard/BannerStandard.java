/* Stand-in for the StartApp SDK's BannerStandard: no ad network here; a grey "Ad" placeholder that reports onReceiveAd on the main Looper. */
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.ads.banner.BannerListener;

import stubads.AdPlaceholder;

/**
 * A banner that loads by itself (there is no load call): it reports a received ad once its
 * listener is set.
 */
public class BannerStandard extends AdPlaceholder {
    private BannerListener bannerListener;

    public BannerStandard(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (BannerStandard.this.bannerListener != null)
                    BannerStandard.this.bannerListener.onReceiveAd(BannerStandard.this);
            }
        });
    }

    public void hideBanner() {
        bannerListener = null;
        setVisibility(GONE);
    }
}
