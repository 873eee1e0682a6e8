package com.tordaro.masterapp.player;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.tordaro.masterapp.R;

/**
 * Plays the URL from EXTRA_STREAM_URL in a VideoView with standard controls.
 */
public class StreamMediaPlayer extends AppCompatActivity {

    public static final String EXTRA_STREAM_URL = "stream_url";
    public static final String EXTRA_STREAM_TITLE = "stream_title";

    VideoView simpleVideoView;
    MediaController mediaControls;
    private String streamUrl;
    private String streamTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stream_media_activity);

        simpleVideoView = findViewById(R.id.video_view);
        this.streamUrl = getIntent().getStringExtra(EXTRA_STREAM_URL);
        this.streamTitle = getIntent().getStringExtra(EXTRA_STREAM_TITLE);

        // A new activity instance starts with no controller, so one is built each time onCreate
        // runs.
        if (mediaControls == null) {
            // create an object of media controller class
            mediaControls = new MediaController(StreamMediaPlayer.this);
            // Anchoring to the video view keeps the control bar positioned over the video.
            mediaControls.setAnchorView(simpleVideoView);
        }

        // set the media controller for video view
        simpleVideoView.setMediaController(mediaControls);

        // set the path for the video view
        simpleVideoView.setVideoPath(streamUrl);

        // start a video
        simpleVideoView.start();

        // implement on completion listener on video view
        simpleVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(getApplicationContext(), "Thank You...!!!", Toast.LENGTH_LONG).show(); // display a toast when the video has finished playing
            }
        });

        simpleVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                Toast.makeText(getApplicationContext(), "Oops An Error Occur While Playing Video...!!!", Toast.LENGTH_LONG).show(); // display a toast when an error is occured while playing an video
                // Returning false lets VideoView go on to call the completion listener, so the
                // "Thank You" toast also follows this error toast.
                return false;
            }
        });
    }
}
