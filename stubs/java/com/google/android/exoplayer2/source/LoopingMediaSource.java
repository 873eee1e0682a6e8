/* Stand-in for ExoPlayer r2.5's LoopingMediaSource: no media renderer here; hands on the URI of the source it wraps. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * Plays a source over and over.
 */
public final class LoopingMediaSource implements MediaSource {
    private final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }

    @Override
    public Uri getUri() {
        return childSource.getUri();
    }
}
