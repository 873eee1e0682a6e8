/* Stand-in for ExoPlayer r2.5's AdaptiveMediaSourceEventListener: no media renderer here; a type only. */
package com.google.android.exoplayer2.source;

/**
 * Load events of an adaptive source.
 */
public interface AdaptiveMediaSourceEventListener {
}
