/* Stand-in for Facebook Audience Network's AdView: no ad network here; a grey "Ad" placeholder whose load reports onAdLoaded on the main Looper. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import stubads.AdPlaceholder;

/**
 * A banner: loadAd reports onAdLoaded to the listener set at that time.
 */
public class AdView extends AdPlaceholder implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null)
                    adListener.onAdLoaded(AdView.this);
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
