/* Stand-in for ExoPlayer r2.5's TrackSelection: no media renderer here; types only. */
package com.google.android.exoplayer2.trackselection;

/**
 * A selection of tracks.
 */
public interface TrackSelection {

    /** Makes track selections. */
    interface Factory {
    }
}
