/* Stand-in for ExoPlayer r2.5's DefaultBandwidthMeter: no media renderer here; holds nothing. */
package com.google.android.exoplayer2.upstream;

/**
 * The default bandwidth meter.
 */
public final class DefaultBandwidthMeter implements BandwidthMeter {
}
