/* Stand-in for ExoPlayer r2.5's DecoderCounters: no media renderer here; a callback parameter type only. */
package com.google.android.exoplayer2.decoder;

/**
 * Decoder statistics.
 */
public final class DecoderCounters {
}
