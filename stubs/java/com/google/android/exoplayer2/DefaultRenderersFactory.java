/* Stand-in for ExoPlayer r2.5's DefaultRenderersFactory: no media renderer here; holds nothing. */
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * The default renderers factory.
 */
public class DefaultRenderersFactory implements RenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
