/* Stand-in for ExoPlayer r2.5's Timeline: no media renderer here; a callback parameter type only. */
package com.google.android.exoplayer2;

/**
 * The structure of the media being played.
 */
public class Timeline {
}
