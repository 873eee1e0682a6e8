/* Stand-in for the StartApp SDK's StartAppSDK: no ad network here; setup calls do nothing. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * SDK setup: init and the return-ads switch.
 */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void enableReturnAds(boolean enable) {
    }
}
