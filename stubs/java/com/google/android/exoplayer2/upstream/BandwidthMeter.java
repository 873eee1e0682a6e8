/* Stand-in for ExoPlayer r2.5's BandwidthMeter: no media renderer here; a type only. */
package com.google.android.exoplayer2.upstream;

/**
 * Estimates the bandwidth.
 */
public interface BandwidthMeter {
}
