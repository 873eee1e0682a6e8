/* Stand-in for the YouTube Android Player API's YouTubePlayerView: no YouTube app here; a dark view that shows the loaded video's id and the player style, and reports initialisation on the main Looper. */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The player view: initialize always succeeds, loadVideo shows the video id and setPlayerStyle
 * shows the style's name below it.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private final TextView styleLabel;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(16, 16, 16));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        styleLabel = new TextView(context);
        styleLabel.setTextColor(Color.LTGRAY);
        addView(styleLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    public void initialize(String apiKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    /** The player of this view. */
    private class Player implements YouTubePlayer {
        @Override
        public void loadVideo(String videoId) {
            label.setText(videoId);
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            styleLabel.setText(style.name());
        }
    }
}
