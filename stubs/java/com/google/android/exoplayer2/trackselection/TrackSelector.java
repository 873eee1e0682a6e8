/* Stand-in for ExoPlayer r2.5's TrackSelector: no media renderer here; a type only. */
package com.google.android.exoplayer2.trackselection;

/**
 * Selects the tracks to play.
 */
public abstract class TrackSelector {
}
