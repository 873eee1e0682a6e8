/* Stand-in for ExoPlayer r2.5's Util: no media renderer here; the user agent only. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

/**
 * Utilities.
 */
public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
