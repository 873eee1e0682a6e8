/*
 * Confirmation dialog shown over an Activity. Yes dismisses the dialog and ends the process with
 * System.exit(0), and No only dismisses it. Four image buttons call Utils.rateUs, likeUs, shareApp
 * and moreApps. The dialog is not cancelable, so the user must press one of its buttons to leave
 * it. When Settings_Model.isDummy is set those four buttons are hidden; otherwise more-apps is
 * hidden only when developer_Id and more_apps_url are both null or empty.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.utils.Utils;

public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener
{
    public Dialog d;
    public FloatingActionButton btn_Yes, btn_No;
    public ImageButton btn_RateUs, btn_LikeUs, btn_shareApp, btn_moreApps;
    public Activity conctext;

    public ConfirmDialog(Activity activity)
    {
        super(activity);
        this.conctext = activity;
        // Neither the back key nor a touch outside the dialog closes it.
        setCancelable(false);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView; a feature cannot be requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirmation_dialog);

        btn_Yes = findViewById(R.id.btn_Yes);
        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed first so its window is taken down before the process
                // ends.
                System.exit(0);
            }
        });

        btn_No = findViewById(R.id.btn_No);
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_RateUs = findViewById(R.id.btn_RateUs);
        btn_RateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.rateUs();
            }
        });

        btn_LikeUs = findViewById(R.id.btn_LikeUs);
        btn_LikeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.likeUs();
            }
        });

        btn_shareApp = findViewById(R.id.btn_ShareApp);
        btn_shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareApp();
            }
        });

        btn_moreApps = findViewById(R.id.btn_MoreApps);
        btn_moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.moreApps();
            }
        });

        if (Settings_Model.isDummy) {
            btn_moreApps.setVisibility(View.GONE);
            btn_RateUs.setVisibility(View.GONE);
            btn_LikeUs.setVisibility(View.GONE);
            btn_shareApp.setVisibility(View.GONE);
        }
        else {
            // Each button is shown explicitly here, so only the check below can hide more-apps.
            btn_moreApps.setVisibility(View.VISIBLE);
            btn_RateUs.setVisibility(View.VISIBLE);
            btn_LikeUs.setVisibility(View.VISIBLE);
            btn_shareApp.setVisibility(View.VISIBLE);

            // Example: developer_Id "" and more_apps_url null hide more-apps. A non-empty
            // developer_Id keeps it visible whatever the URL is.
            if (Settings_Model.developer_Id == null || Settings_Model.developer_Id.equalsIgnoreCase("")) {
                if (Settings_Model.more_apps_url == null || Settings_Model.more_apps_url.equalsIgnoreCase(""))
                    btn_moreApps.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        dismiss();
    }
}
