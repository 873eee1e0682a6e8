/* Stand-in for the StartApp SDK's StartAppAd: no ad network here; showing an interstitial only logs it (the SDK reports nothing back). */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/**
 * An interstitial with no listener.
 */
public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "interstitial shown");
    }
}
