package com.tordaro.masterapp.async.streamasync;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dhamaka method of encoding the url: fetches the text at the encode URL given as the first
 * execute argument, appends it to the stream URL and starts playback.
 * Works as NexgTvTask does; the player reloads a failed stream through this class by its name.
 */
public class DiltvTask extends NexgTvTask {

    public DiltvTask(Context context, String url, String title, ProgressDialog dialog) {
        super(context, url, title, dialog);
    }
}
