/* Stand-in for ExoPlayer r2.5's TrackGroupArray: no media renderer here; a callback parameter type only. */
package com.google.android.exoplayer2.source;

/**
 * The track groups of a source.
 */
public final class TrackGroupArray {
}
