/* Stand-in for the AdMob SDK's AdView: no ad network here; a grey "Ad" placeholder whose load reports success on the main Looper (as the SDK does for an invalid ad unit id, the id "invalid" reports onAdFailedToLoad). */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import stubads.AdPlaceholder;

/**
 * A banner: loadAd reports onAdLoaded to the listener set at that time.
 */
public class AdView extends AdPlaceholder {
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null && "invalid".equals(adUnitId))
                    adListener.onAdFailedToLoad(1); // AdRequest.ERROR_CODE_INVALID_REQUEST
                else if (adListener != null)
                    adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
