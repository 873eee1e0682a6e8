package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The new-login variant of MyTaskUrl: fetches the token at the login URL given as the first
 * execute argument, appends it as is to the stream URL and starts playback.
 * Works as NexgTvTask does; the player reloads a failed stream through this class by its name.
 */
public class MySecondTask extends NexgTvTask {

    public MySecondTask(Context context, String url, String title, ProgressDialog dialog) {
        super(context, url, title, dialog);
    }
}
