/* Stand-in for ExoPlayer r2.5's C: no media renderer here; constants only. */
package com.google.android.exoplayer2;

/**
 * Constants.
 */
public final class C {
    public static final int INDEX_UNSET = -1;
}
