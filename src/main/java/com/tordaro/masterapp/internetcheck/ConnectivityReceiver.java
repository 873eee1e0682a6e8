/*
 * Holds one static listener that any screen can set; each connectivity broadcast reaches it as a
 * plain connected-or-not flag.
 */
package com.tordaro.masterapp.internetcheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tordaro.masterapp.model.Project_Settings;

/**
 * Tells the current screen's listener when the network connection comes or goes; isConnected()
 * asks through the current activity (Project_Settings.current_context).
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * One listener at a time; while it is null, broadcasts are received but ignored.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected(context));
        }
    }

    public static boolean isConnected() {
        // Project_Settings.current_context must be non-null before this is called, since the
        // lookup below calls methods on it.
        return isConnected(Project_Settings.current_context);
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connection still being set up counts as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
