/*
 * A dialog shown while the network is down that cannot be cancelled. Its retry button is the only
 * way to dismiss it, and the caller's dismiss listener decides what follows.
 */
package com.tordaro.masterapp.internetcheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.Window;

import com.tordaro.masterapp.R;

public class NoInternetConnection extends AlertDialog implements View.OnClickListener {
    public Activity conctext;
    public FloatingActionButton retry;

    public NoInternetConnection(Activity activity) {
        super(activity);
        conctext = activity;
        // Back presses and outside taps cannot close it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before any content is set, or requesting a window feature fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_internet_connection);
        retry = findViewById(R.id.btn_Retry);
        retry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
