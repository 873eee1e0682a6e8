package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Fetches the token at the Hello login URL given as the first execute argument, appends it to
 * the stream URL and starts playback.
 * Works as NexgTvTask does; the player reloads a failed stream through this class by its name.
 */
public class HelloTask extends NexgTvTask {

    public HelloTask(Context context, String url, String title, ProgressDialog dialog) {
        super(context, url, title, dialog);
    }
}
