/* Stand-in for ExoPlayer r2.5's ExtractorsFactory: no media renderer here; a type only. */
package com.google.android.exoplayer2.extractor;

/**
 * Makes extractors for progressive media.
 */
public interface ExtractorsFactory {
}
