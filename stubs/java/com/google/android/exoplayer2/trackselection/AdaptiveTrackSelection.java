/* Stand-in for ExoPlayer r2.5's AdaptiveTrackSelection: no media renderer here; only its Factory is made. */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * A selection that adapts to the bandwidth.
 */
public class AdaptiveTrackSelection implements TrackSelection {

    /** Makes adaptive selections. */
    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
