/* Stand-in for the StartApp SDK's BannerStandard: no ad network here; a grey "Ad" placeholder that reports onReceiveAd on the main Looper. */
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.BannerListener;

/**
 * A banner that loads by itself (there is no load call): it reports a received ad once its
 * listener is set.
 */
public class BannerStandard extends FrameLayout {
    private BannerListener bannerListener;

    public BannerStandard(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
