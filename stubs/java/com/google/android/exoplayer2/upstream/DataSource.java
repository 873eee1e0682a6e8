/* Stand-in for ExoPlayer r2.5's DataSource: no media renderer here; types only. */
package com.google.android.exoplayer2.upstream;

/**
 * Reads data.
 */
public interface DataSource {

    /** Makes data sources. */
    interface Factory {
    }
}
