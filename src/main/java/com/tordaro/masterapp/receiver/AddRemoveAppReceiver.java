package com.tordaro.masterapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the current screen's listener when an app is installed (true) or removed (false).
 */
public class AddRemoveAppReceiver extends BroadcastReceiver {

    public static AddRemoveAppReceiverListener addRemoveAppReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (addRemoveAppReceiverListener != null) {
            addRemoveAppReceiverListener.onAddRemoveAppReceiver(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()));
        }
    }

    public interface AddRemoveAppReceiverListener {
        void onAddRemoveAppReceiver(Boolean isPackageAdded);
    }
}
