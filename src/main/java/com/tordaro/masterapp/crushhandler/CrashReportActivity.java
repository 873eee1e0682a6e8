/*
 * Shows the stack trace that HandleAppCrash puts in the "stackTrace" extra and offers two ways
 * out. Reset deletes the contents of the app's private data directory except lib, relaunches the
 * launch activity and ends the process. Send Report opens a mail app with a prefilled report. Its
 * addresses come from Feedback_Settings_Model unless the app's shared preferences hold values
 * under the same key names.
 */
package com.tordaro.masterapp.crushhandler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.model.popup.Feedback_Settings_Model;

import java.io.File;

public class CrashReportActivity extends AppCompatActivity {

    private TextView _report;
    private TextView text_Title;
    private Button btnReset;
    private Button btnSendReport;
    String str_Error = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash_report_activity);

        Window window = getWindow();
        // Drawing system bar backgrounds and clearing translucent status are both needed for
        // setStatusBarColor to take effect; that call exists only from API 21, hence the check.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.red));
        }

        Intent intent = getIntent();

        text_Title = findViewById(R.id.text_Title);

        _report = findViewById(R.id.report);

        // Null when the activity opens without the extra; the mail body then carries the text
        // null.
        str_Error = intent.getStringExtra("stackTrace");

        _report.setText(str_Error);

        btnReset = findViewById(R.id.btnReset);
        btnSendReport = findViewById(R.id.btnSendReport);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: data is wiped first, then the launch activity is started with
                // CLEAR_TOP, and System.exit(0) ends this process so no state from before the
                // reset stays in its memory.
                clearApplicationData();
                Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                System.exit(0);
            }
        });

        btnSendReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportError(str_Error);
            }
        });
    }


    /**
     * The cache directory's parent is the app's own data directory; every entry in it except lib
     * is deleted recursively, taking with it whatever the app stored there.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    Log.i("TAG", "File /data/data/APP_PACKAGE/" + s + " DELETED");
                }
            }
        }
    }

    /**
     * Depth-first: children go before their directory because File.delete fails on a non-empty
     * one. The first failure stops the walk and returns false, leaving the remaining entries. A
     * plain file skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    private void reportError(String error) {

        String feed_CC = Feedback_Settings_Model.feedback_CC_Email;
        String feed_Email = Feedback_Settings_Model.feedback_Email;

        SharedPreferences sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        if (sharedPref != null) {

            // Saved values win; the model's static fields are used only for keys never stored.
            feed_CC = sharedPref.getString("feedback_CC_Email", Feedback_Settings_Model.feedback_CC_Email);
            feed_Email = sharedPref.getString("feedback_Email", Feedback_Settings_Model.feedback_Email);
        }

        // Subject and body pass through Uri.encode so spaces, newlines and the stack trace survive
        // in the URI, while the addresses go in as they are, giving
        // mailto:<to>?cc=<cc>&subject=ERROR%20Report...&body=...
        String uriText = "mailto:" + feed_Email
                + "?cc=" + feed_CC
                + "&subject=" + Uri.encode("ERROR Report : " + getPackageName())
                + "&body=" + Uri.encode(" Error Reporting :\n\nAndroid Version : " + Build.VERSION.SDK_INT + "\n\nApp Version : " + getVersionInfo() + "\n\n" + error + "\n\n Write Us : ");

        // ACTION_SENDTO with a mailto URI is answered only by mail apps.
        Intent intentEmailToLink = new Intent(Intent.ACTION_SENDTO);
        intentEmailToLink.setData(Uri.parse(uriText));

        // With no mail app installed the user is told so.
        try {
            startActivity(intentEmailToLink);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Mail App Not Found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the versionName from the package manager, or an empty string when the lookup throws
     * NameNotFoundException.
     */
    private String getVersionInfo() {
        String appVersion = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }


}
