/* Stand-in for ExoPlayer r2.5's SimpleExoPlayer: no media renderer here; prepare() reads the source's URI on a background thread and reports BUFFERING then READY, or an error, to the listeners on the main Looper. */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * A player that plays nothing: it only checks that its source can be read. An http(s) source
 * must answer a GET with 2xx; any other URI must open.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private boolean released;
    private int windowIndex;

    public void prepare(final MediaSource mediaSource) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(mediaSource.getUri().toString()).openConnection();
                    connection.setConnectTimeout(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS);
                    connection.setReadTimeout(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS);
                    if (connection instanceof HttpURLConnection) {
                        int code = ((HttpURLConnection) connection).getResponseCode();
                        ((HttpURLConnection) connection).disconnect();
                        if (code / 100 != 2)
                            throw new IOException("Response code: " + code);
                    } else {
                        connection.getInputStream().close();
                    }
                    report(STATE_BUFFERING, null);
                    report(STATE_READY, null);
                } catch (IOException e) {
                    report(STATE_IDLE, new ExoPlaybackException(e));
                }
            }
        }).start();
    }

    /** Posts a state change, or the error when there is one, to the listeners. */
    private void report(final int state, final ExoPlaybackException error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released)
                    return;
                for (EventListener listener : new ArrayList<>(listeners)) {
                    if (error != null)
                        listener.onPlayerError(error);
                    else
                        listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getContentPosition() {
        return 0;
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    public void stop() {
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
