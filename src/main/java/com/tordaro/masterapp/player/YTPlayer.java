package com.tordaro.masterapp.player;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.ApiKey;

/**
 * Plays the YouTube video of the intent extra video_id through the YouTube Android Player API,
 * in the player_style of the intent. With show_audio_ui set, the volume keys change the media volume
 * with the system's volume panel shown. A failed player start shows a toast when handle_error is set;
 * closing uses the anim_enter and anim_exit transitions.
 */
public class YTPlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yt_player);
        videoId = getIntent().getStringExtra("video_id");
        YouTubePlayerView playerView = findViewById(R.id.youtube_player_view);
        playerView.initialize(ApiKey.YOUTUBE_API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setPlayerStyle((YouTubePlayer.PlayerStyle) getIntent().getSerializableExtra("player_style"));
        if (!wasRestored) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (getIntent().getBooleanExtra("handle_error", true)) {
            Toast.makeText(this, "Unable to play this video : " + result, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getIntent().getBooleanExtra("show_audio_ui", false)
                && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(getIntent().getIntExtra("anim_enter", 0), getIntent().getIntExtra("anim_exit", 0));
    }
}
