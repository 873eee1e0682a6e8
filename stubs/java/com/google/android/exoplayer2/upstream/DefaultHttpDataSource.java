/* Stand-in for ExoPlayer r2.5's DefaultHttpDataSource: no media renderer here; its default timeouts, which the stand-in player also uses. */
package com.google.android.exoplayer2.upstream;

/**
 * An HTTP data source.
 */
public class DefaultHttpDataSource {
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;
}
