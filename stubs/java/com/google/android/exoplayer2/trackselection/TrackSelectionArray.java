/* Stand-in for ExoPlayer r2.5's TrackSelectionArray: no media renderer here; a callback parameter type only. */
package com.google.android.exoplayer2.trackselection;

/**
 * The selected tracks.
 */
public final class TrackSelectionArray {
}
