/* Stand-in for ExoPlayer r2.5's Format: no media renderer here; a callback parameter type only. */
package com.google.android.exoplayer2;

/**
 * A media format.
 */
public class Format {
}
