/* Stand-in for ExoPlayer r2.5's ExoPlaybackException: no media renderer here; the error the stand-in player reports when its source cannot be read. */
package com.google.android.exoplayer2;

/**
 * A playback error, with the failure that caused it.
 */
public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
