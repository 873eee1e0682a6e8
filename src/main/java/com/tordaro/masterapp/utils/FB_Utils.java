/*
 * Logs Firebase Analytics events. Each public method puts its caller's values into a Bundle under
 * fixed parameter keys and passes it to log with a fixed event name. log gets the
 * FirebaseAnalytics instance for Project_Settings.current_context on every call, so that context
 * must be set before any event is logged.
 */
package com.tordaro.masterapp.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tordaro.masterapp.model.Project_Settings;

/**
 * Firebase Analytics events, logged through the current activity. Event names allow only letters,
 * digits and underscores, so the callers' free text goes into a parameter.
 */
public class FB_Utils {

    public static void analytic_Screen_Log_Event(String screen_Name) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen_Name);
        log("Screen", bundle);
    }

    public static void analytic_Channel_Log_Event(String channel_Name) {
        Bundle bundle = new Bundle();
        bundle.putString("channel_name", channel_Name);
        log("Channel", bundle);
    }

    public static void analytic_Channel_Category_Log_Event(String category_Name) {
        Bundle bundle = new Bundle();
        bundle.putString("category_name", category_Name);
        log("Channel_Category", bundle);
    }

    /**
     * The download and install events carry the same two parameters, request_from and success, and
     * differ only in event name.
     */
    public static void analytic_download_Log_Event(String request_From, boolean is_Success) {
        Bundle bundle = new Bundle();
        bundle.putString("request_from", request_From);
        bundle.putBoolean("success", is_Success);
        log("Download", bundle);
    }

    public static void analytic_install_Log_Event(String request_From, boolean is_Success) {
        Bundle bundle = new Bundle();
        bundle.putString("request_from", request_From);
        bundle.putBoolean("success", is_Success);
        log("Install", bundle);
    }

    /**
     * Event names reach logEvent unchanged, so new callers must pass a literal name here and never
     * free text.
     */
    private static void log(String event_Name, Bundle bundle) {
        FirebaseAnalytics.getInstance(Project_Settings.current_context).logEvent(event_Name, bundle);
    }
}
