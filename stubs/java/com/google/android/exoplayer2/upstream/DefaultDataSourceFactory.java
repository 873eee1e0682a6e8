/* Stand-in for ExoPlayer r2.5's DefaultDataSourceFactory: no media renderer here; holds nothing. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Makes data sources for any URI scheme.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener, DataSource.Factory baseDataSourceFactory) {
    }
}
