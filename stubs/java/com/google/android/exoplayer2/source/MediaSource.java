/* Stand-in for ExoPlayer r2.5's MediaSource: no media renderer here; the player only needs the URI to read (getUri is the stand-in's own). */
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * A source of media.
 */
public interface MediaSource {
    /** The URI the stand-in player reads. */
    Uri getUri();
}
