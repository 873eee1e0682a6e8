/*
 * Shows an ad popup as its own activity. The image, title and description come from static
 * Ads_Popup_Model fields, and the Open button sends the user to a download dialog, the Play Store
 * or a web page. Open, No and Back each first write Ads_Popup_Model.ads_remind_id to shared
 * preferences under "ads_remind_id". When a download is offered, installApp shows a confirmation
 * dialog and starts DownloadFileFromURLAsyncTask. It also puts a listener into a static slot on
 * AddRemoveAppReceiver; that listener closes the activity once the advertised package is
 * installed, and onDestroy removes it.
 */
package com.tordaro.masterapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.popup.Ads_Popup_Model;
import com.tordaro.masterapp.receiver.AddRemoveAppReceiver;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;
import com.tordaro.masterapp.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class Ads_Popup_Dialog extends AppCompatActivity {
    public Dialog d;
    private ImageView img_App;
    private TextView txt_App_Title;
    private TextView txt_App_Description;
    private FloatingActionButton btn_Open;
    private FloatingActionButton btn_No;
    private ProgressBar img_loadingbar;
    /**
     * Lets onDestroy tell whether the static slot in AddRemoveAppReceiver still holds this
     * instance's listener; it stays null unless installApp ran.
     */
    private AddRemoveAppReceiver.AddRemoveAppReceiverListener addRemoveAppReceiverListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ads_app_dialog);

        FB_Utils.analytic_Screen_Log_Event("ADS_POPUP");

        img_App = findViewById(R.id.img_App);
        txt_App_Title = findViewById(R.id.txt_App_Title);
        txt_App_Description = findViewById(R.id.txt_App_Description);
        btn_Open = findViewById(R.id.btn_Open);
        btn_No = findViewById(R.id.btn_No);
        img_loadingbar = findViewById(R.id.img_loadingbar);

        // The placeholder shows while the image loads, and the launcher icon replaces it on
        // failure. Both outcomes hide the progress bar, but only success drops the padding so the
        // loaded image fills the view.
        Picasso.with(this).load(Ads_Popup_Model.ads_thumbnail_url)
                .placeholder(R.drawable.loading_square)
                .error(R.mipmap.ic_launcher)
                .into(img_App, new Callback() {
                    @Override
                    public void onSuccess() {
                        img_App.setPadding(0, 0, 0, 0);
                        img_loadingbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        img_loadingbar.setVisibility(View.GONE);
                    }
                });

        txt_App_Title.setText(Ads_Popup_Model.ads_title);
        // A TextView runs a marquee only while selected, so this starts the title scrolling when
        // the layout uses marquee ellipsizing.
        txt_App_Title.setSelected(true);
        txt_App_Description.setText(Ads_Popup_Model.ads_description);
        // Lets the description scroll inside its own bounds, so long text stays readable without a
        // ScrollView.
        txt_App_Description.setMovementMethod(new ScrollingMovementMethod());

        btn_Open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remind id is saved before branching, so it is already stored even if the
                // user later cancels the install dialog.
                SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                editor.putString("ads_remind_id", Ads_Popup_Model.ads_remind_id);
                editor.apply();

                // A non-empty package id plus a non-empty download URL opens the download dialog
                // and leaves the activity open. A package id alone opens the Play Store page for
                // that id, and an empty package id opens ads_website_url. Both strings must be
                // non-null, since equalsIgnoreCase is called on them.
                if (!Ads_Popup_Model.ads_app_package_id.equalsIgnoreCase(""))
                    if (!Ads_Popup_Model.download_url.equalsIgnoreCase(""))
                        installApp(Ads_Popup_Dialog.this);
                    else {
                        redirectStore("https://play.google.com/store/apps/details?id=" + Ads_Popup_Model.ads_app_package_id);
                        // The activity finishes here but not after installApp, so it stays alive
                        // to own the confirmation dialog and the download task.
                        finish();
                    }
                else {
                    redirectToBrowse(Ads_Popup_Model.ads_website_url);
                    finish();
                }
            }
        });


        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                editor.putString("ads_remind_id", Ads_Popup_Model.ads_remind_id);
                editor.apply();

                finish();
            }
        });
    }

    /**
     * The builder sets both button listeners to null, and real ones are attached after show(),
     * because getButton returns null until the dialog is shown. Listeners attached this way do not
     * auto-dismiss, so Start leaves the dialog up when the permission check fails. Since it is not
     * cancelable, only its buttons close it.
     */
    public void installApp(final Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(Ads_Popup_Model.ads_download_popup_title)
                .setMessage(Ads_Popup_Model.ads_download_popup_description)
                .setCancelable(false)
                .setPositiveButton("Start", null)
                .setNegativeButton("Cancel", null)
                .create();

        alertDialog.show();

        final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When Utils.checkPermission returns false nothing happens here, and the dialog
                // stays up so Start can be pressed again.
                if (Utils.checkPermission(Ads_Popup_Dialog.this)) {
                    // Copies the download fields from the static ad model into a per-task model
                    // whose source is tagged "ADS_POPUP".
                    DownloadAsyncTaskModel downloadAsyncTaskModel = new DownloadAsyncTaskModel();

                    downloadAsyncTaskModel.request_From = "ADS_POPUP";
                    downloadAsyncTaskModel.download_URL = Ads_Popup_Model.download_url;
                    downloadAsyncTaskModel.fileName = Ads_Popup_Model.filename;
                    downloadAsyncTaskModel.progress_Downloading_Message = Ads_Popup_Model.progress_download_message;
                    downloadAsyncTaskModel.progress_Install_Message = Ads_Popup_Model.progress_install_message;

                    new DownloadFileFromURLAsyncTask(Ads_Popup_Dialog.this, downloadAsyncTaskModel).execute();

                    SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
                    editor.putString("ads_remind_id", Ads_Popup_Model.ads_remind_id);
                    editor.apply();

                    alertDialog.cancel();
                }
            }
        });

        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
                // Only the cancel path logs a download event here, passing false as the outcome
                // flag.
                FB_Utils.analytic_download_Log_Event("ADS_POPUP", false);
            }
        });

        // One expression assigns the listener to both the static receiver slot and this field, and
        // onDestroy compares against the field copy. The callback ignores its add/remove flag and
        // finishes only if the advertised package is now installed, so an unrelated package change
        // leaves the popup open.
        AddRemoveAppReceiver.addRemoveAppReceiverListener = addRemoveAppReceiverListener = new AddRemoveAppReceiver.AddRemoveAppReceiverListener() {
            @Override
            public void onAddRemoveAppReceiver(Boolean add_Remove) {
                if (Utils.isPackageInstalled(Ads_Popup_Dialog.this, Ads_Popup_Model.ads_app_package_id)) {
                    finish();
                }
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Project_Settings.EXTERNAL_STORAGE_PERMISSION_CONSTANT:
                // Permission now granted; the user has to start the download again
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Try Once Again.", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    private void redirectToBrowse(String webUrls) {
        if (!webUrls.startsWith("http://") && !webUrls.startsWith("https://"))
            webUrls = "http://" + webUrls;

        // When true, any app that handles ACTION_VIEW opens the URL; when false,
        // Browser_managerActivity opens it and receives it in the "web_url" extra.
        if (Ads_Popup_Model.is_system_browser) {
            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrls));
            browseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browseIntent);
        } else {
            Intent intent = new Intent(this, Browser_managerActivity.class);
            intent.putExtra("web_url", webUrls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back records the remind id exactly like the No button before closing.
        SharedPreferences.Editor editor = FirebaseDataService.getInstance().share_Preferences.edit();
        editor.putString("ads_remind_id", Ads_Popup_Model.ads_remind_id);
        editor.apply();

        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of the static listener only if no newer screen has replaced it.
        if (AddRemoveAppReceiver.addRemoveAppReceiverListener == addRemoveAppReceiverListener) {
            AddRemoveAppReceiver.addRemoveAppReceiverListener = null;
        }
    }
}
