/* Stand-in for ExoPlayer r2.5's DefaultExtractorsFactory: no media renderer here; holds nothing. */
package com.google.android.exoplayer2.extractor;

/**
 * The default extractors factory.
 */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
