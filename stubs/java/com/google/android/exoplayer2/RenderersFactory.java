/* Stand-in for ExoPlayer r2.5's RenderersFactory: no media renderer here; a type only. */
package com.google.android.exoplayer2;

/**
 * Makes the player's renderers.
 */
public interface RenderersFactory {
}
