/* Stand-in for ExoPlayer r2.5's DefaultTrackSelector: no media renderer here; holds nothing. */
package com.google.android.exoplayer2.trackselection;

/**
 * The default track selector.
 */
public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
