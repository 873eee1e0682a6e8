/* Stand-in for ExoPlayer r2.5's PlaybackControlView: no media renderer here; a FrameLayout that holds the controls its layout gives it. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player's control bar, laid out by the app.
 */
public class PlaybackControlView extends FrameLayout {
    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
