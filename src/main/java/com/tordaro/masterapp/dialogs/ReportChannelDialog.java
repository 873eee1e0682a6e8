/*
 * Shows a dialog that lets the user report a problem with a named stream by email. It reuses the
 * feedback layout and replaces its title and text with the channel name. The mail button logs an
 * analytics event, builds a mailto URI with recipient, CC, subject and body, hands it to an email
 * app and closes the dialog.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.popup.Feedback_Settings_Model;
import com.tordaro.masterapp.utils.FB_Utils;

public class ReportChannelDialog extends Dialog {

    public Context mContext;
    public Dialog d;
    public TextView txt_Title, txt_Feedback;

    public FloatingActionButton btn_Feedback_Mail;
    private ImageButton btn_Feedback_No;

    private final String mstream_title;
    private final String mstream_url;

    /**
     * Keeps the context so the package name and version can be read later.
     */
    public ReportChannelDialog(Context context, String stream_title, String stream_url) {
        super(context);

        this.mContext = context;

        this.mstream_title = stream_title;
        this.mstream_url = stream_url;

        // Touching outside the dialog does not close it, and the default back handling does
        // nothing; only the buttons and the back override close it.
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.feedback_dialog);

        FB_Utils.analytic_Screen_Log_Event("FEEDBACK");

        txt_Title = findViewById(R.id.txt_Title);
        txt_Feedback = findViewById(R.id.txt_Feedback);
        txt_Feedback.setMovementMethod(new ScrollingMovementMethod());

        btn_Feedback_Mail = findViewById(R.id.btn_Feedback_Mail);

        txt_Title.setText("Channel Report");
        // For a title of News, the text reads: Write us about "News" Channel., followed by a
        // prompt on the next line.
        txt_Feedback.setText("Write us about \"" + mstream_title + "\" Channel.\nBy pressing below button.");

        btn_Feedback_Mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FB_Utils.analytic_Screen_Log_Event("REPORT_CHANNEL");
                sendFeedback();
                dismiss();
            }
        });

        btn_Feedback_No = findViewById(R.id.btn_Feedback_No);
        btn_Feedback_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void sendFeedback() {
        // The subject and body are percent-encoded with Uri.encode, but the addresses are inserted
        // as they are; the body holds the app version, a blank line and the quoted channel title,
        // ready for the user to continue.
        String feedback_uriText =
                "mailto:" + Feedback_Settings_Model.feedback_Email +
                        "?cc=" + Feedback_Settings_Model.feedback_CC_Email +
                        "&subject=" + Uri.encode("Channel Report : " + mContext.getPackageName()) +
                        "&body=" + Uri.encode("App Version : " + getVersionInfo() + "\n\n") + Uri.encode("\"" + mstream_title + "\" Channel: ");

        // ACTION_SENDTO with mailto data is answered only by apps that handle mailto links, such
        // as email clients.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

        Uri uri_feedback = Uri.parse(feedback_uriText);
        emailIntent.setData(uri_feedback);
        try {
            getContext().startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app can handle the mailto intent.
            Toast.makeText(getContext(), "Mail App Not Found.", Toast.LENGTH_SHORT).show();
        }
    }

    private String getVersionInfo() {
        // Stays empty if the package lookup fails.
        String versionName = "";

        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);

            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    @Override
    public void onBackPressed() {
        // Because the dialog is not cancelable, super does not close it, so the explicit dismiss
        // is what closes it.
        dismiss();
        super.onBackPressed();
    }
}
