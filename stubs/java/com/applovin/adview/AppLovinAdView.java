/* Stand-in for the AppLovin SDK's AppLovinAdView: no ad network here; a grey "Ad" placeholder whose load reports adReceived on the main Looper. */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

import stubads.AdPlaceholder;

/**
 * A banner: loadNextAd reports adReceived to the listener set at that time.
 */
public class AppLovinAdView extends AdPlaceholder {
    private AppLovinAdLoadListener adLoadListener;

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adLoadListener != null)
                    adLoadListener.adReceived(new AppLovinAd() {
                    });
            }
        });
    }

    public void destroy() {
        adLoadListener = null;
    }
}
