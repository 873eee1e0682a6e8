/* Stand-in for ExoPlayer r2.5's PlaybackParameters: no media renderer here; a callback parameter type only. */
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch.
 */
public class PlaybackParameters {
}
