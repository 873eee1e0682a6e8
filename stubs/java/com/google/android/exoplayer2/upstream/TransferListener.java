/* Stand-in for ExoPlayer r2.5's TransferListener: no media renderer here; a type only. */
package com.google.android.exoplayer2.upstream;

/**
 * Hears of data transfers.
 */
public interface TransferListener<S> {
}
