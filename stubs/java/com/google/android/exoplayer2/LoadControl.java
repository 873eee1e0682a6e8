/* Stand-in for ExoPlayer r2.5's LoadControl: no media renderer here; a type only. */
package com.google.android.exoplayer2;

/**
 * Decides when the player buffers.
 */
public interface LoadControl {
}
