/* Stand-in for ExoPlayer r2.5's DefaultHttpDataSourceFactory: no media renderer here; holds nothing. */
package com.google.android.exoplayer2.upstream;

/**
 * Makes HTTP data sources.
 */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
    }
}
