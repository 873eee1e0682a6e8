/*
 * Full-screen activity that helps the user enable casting: it shows a guide image and an HTML
 * message, and offers either an in-app purchase that unlocks cast support or a SETUP button that
 * gets the package named by cast_package_name from the store or by direct download. onCreate wires
 * every button and picks the starting state from static values in Chromecast_Settings_Model,
 * Project_Settings, Inapp_Purchase_Settings and Settings_Model. onProductPurchased and the
 * AddRemoveAppReceiver listener later redraw the same message and button when a purchase completes
 * or a package is added or removed. Project_Settings.is_Chromecast_Support_Granted,
 * Project_Settings.billingProcessor and the receiver's static listener are shared with other code,
 * and this activity reads and writes all three. Purchase results come back through
 * onActivityResult, which hands them to the shared BillingProcessor.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.model.Inapp_Purchase_Settings;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.receiver.AddRemoveAppReceiver;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ChromecastDialog extends AppCompatActivity implements BillingProcessor.IBillingHandler
{
    //region Decleration
    public Dialog d;
    public Context mContext;
    public FloatingActionButton btn_Payment;
    public ImageButton btn_Cast_No;
    public Button btn_Cast_Install;
    public ImageView iv_Cast_Guide;
    public TextView txt_Cast_Message;
    private ProgressBar img_Cast_loadingbar;
    /**
     * Holds the listener this screen put into the static AddRemoveAppReceiver slot, so onDestroy
     * can tell whether the slot still holds it before clearing it.
     */
    private AddRemoveAppReceiver.AddRemoveAppReceiverListener addRemoveAppReceiverListener;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //region Design
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chromecast_dialog);

        FB_Utils.analytic_Screen_Log_Event("CHROMECAST");

        // Locks the screen to portrait while it is open. The catch keeps the screen usable on
        // platform versions that reject a fixed orientation with IllegalStateException.
        // btn_Cast_No and onBackPressed undo the lock before finishing.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch (IllegalStateException e) {
            Log.d("Error : ",e.toString());
        }

        iv_Cast_Guide = findViewById(R.id.iv_Cast_Guide);
        img_Cast_loadingbar = (ProgressBar) findViewById(R.id.img_Cast_loadingbar);
        txt_Cast_Message = (TextView) findViewById(R.id.txt_Cast_Message);
        txt_Cast_Message.setMovementMethod(new ScrollingMovementMethod());
        txt_Cast_Message.setMovementMethod(LinkMovementMethod.getInstance());
        btn_Payment = findViewById(R.id.btn_Payment);
        btn_Cast_Install = (Button) findViewById(R.id.btn_Cast_Install);
        // The "SETUP" label doubles as the state the install listener checks, so this text and
        // that comparison must change together.
        btn_Cast_Install.setText("SETUP");

        // An empty cast_guide_image_url shows the built-in cast icon tinted with colorPrimaryDark.
        // Otherwise Picasso loads the URL and falls back to the launcher icon on error. Both
        // callbacks hide the progress bar, so the spinner goes away whether the load succeeds or
        // fails.
        if (!Chromecast_Settings_Model.cast_guide_image_url.equalsIgnoreCase("")) {
            String image_url = Chromecast_Settings_Model.cast_guide_image_url;
            Picasso.with(this).load(image_url).error(R.mipmap.ic_launcher).into(iv_Cast_Guide, new Callback() {
                @Override
                public void onSuccess() {
                    // Padding is removed only when the remote image arrives. On error the fallback
                    // icon keeps the layout's padding.
                    iv_Cast_Guide.setPadding(0, 0, 0, 0);
                    img_Cast_loadingbar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    img_Cast_loadingbar.setVisibility(View.GONE);
                }
            });
        }
        else {
            iv_Cast_Guide.setImageDrawable(getResources().getDrawable(R.drawable.ic_cast_white_24dp));
            iv_Cast_Guide.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
            img_Cast_loadingbar.setVisibility(View.GONE);
        }

        btn_Cast_No = (ImageButton) findViewById(R.id.btn_Cast_No);
        // Releases the portrait lock before finishing, the same steps onBackPressed takes.
        btn_Cast_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                catch (IllegalStateException e) {
                    Log.d("Error : ",e.toString());
                }
                finish();
            }
        });

        btn_Cast_Install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Acts only while the label reads SETUP and a cast package name is set. With an
                // empty cast_package_name a tap does nothing.
                if (btn_Cast_Install.getText().toString().equalsIgnoreCase("SETUP") && !Chromecast_Settings_Model.cast_package_name.equalsIgnoreCase("")) {

                    if (Chromecast_Settings_Model.download_url.equalsIgnoreCase("")) {
                        ChromecastDialog.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + Chromecast_Settings_Model.cast_package_name)));
                        btn_Cast_Install.setText("SETUP");
                    } else {
                        // If Utils.checkPermission returns false, nothing starts here.
                        // onRequestPermissionsResult only answers a later grant with a prompt to
                        // tap again; it does not resume the download.
                        if (Utils.checkPermission(ChromecastDialog.this)) {
                            DownloadAsyncTaskModel _model = new DownloadAsyncTaskModel();
                            // Tags this request "CHROMECAST_APP", which separates it from the
                            // "CHROMECAST" download that install_App starts for the purchase
                            // package.
                            _model.request_From = "CHROMECAST_APP";
                            _model.download_URL = Chromecast_Settings_Model.download_url;
                            _model.fileName = Chromecast_Settings_Model.filename;
                            _model.progress_Downloading_Message = Chromecast_Settings_Model.progress_download_message;
                            _model.progress_Install_Message = Chromecast_Settings_Model.progress_install_message;
                            DownloadFileFromURLAsyncTask download = new DownloadFileFromURLAsyncTask(ChromecastDialog.this, _model);
                            download.execute();
                        }
                    }
                }
            }
        });

        btn_Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // There are three paths. If the purchase package is this app itself, the SKU is
                // bought here through the shared BillingProcessor. If that package is not
                // installed, the user is offered a way to install it. Otherwise that package is
                // launched with the extras it needs to make the purchase on this app's behalf.
                // btn_Payment is made visible only in the onCreate branch that creates
                // Project_Settings.billingProcessor, and the purchase call depends on that object.
                if (Inapp_Purchase_Settings.purcahse_package_id.equalsIgnoreCase(getPackageName()))
                {
                    Project_Settings.billingProcessor.purchase(ChromecastDialog.this, Chromecast_Settings_Model.inapp_chromecast_sku);
                }
                else if (!(Utils.isPackageInstalled(ChromecastDialog.this, Inapp_Purchase_Settings.purcahse_package_id)))
                {
                    install_App();
                }
                else {
                    try {
                        // The extras pass app_type, this package name, the public key and the cast
                        // SKU. NEW_TASK together with CLEAR_TASK starts that app in a fresh task,
                        // replacing any task it already had. An ActivityNotFoundException falls
                        // back to the install offer.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(Inapp_Purchase_Settings.purcahse_package_id);
                        launchIntent.putExtra("parsing_Type",getResources().getString(R.string.app_type));
                        launchIntent.putExtra("parsing_ID",getPackageName());
                        launchIntent.putExtra("inapp_base64EncodedPublicKey", Inapp_Purchase_Settings.inapp_base64EncodedPublicKey);
                        launchIntent.putExtra("inapp_sku", Chromecast_Settings_Model.inapp_chromecast_sku);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(launchIntent);
                    } catch (ActivityNotFoundException e) {
                        install_App();
                    }
                }
            }
        });

        // One expression assigns both the static slot and the instance field, so onDestroy can
        // compare them. The listener ignores isInstall and checks again whether cast_package_name
        // is installed, so each add or remove event redraws from the current state. It acts only
        // once support has been granted. When the package is missing it also restores the SETUP
        // label and re-enables the button.
        AddRemoveAppReceiver.addRemoveAppReceiverListener = addRemoveAppReceiverListener = new AddRemoveAppReceiver.AddRemoveAppReceiverListener() {
            @Override
            public void onAddRemoveAppReceiver(Boolean isInstall) {
                if (Project_Settings.is_Chromecast_Support_Granted) {
                    boolean installed = Utils.isPackageInstalled(ChromecastDialog.this, Chromecast_Settings_Model.cast_package_name);
                    if (installed) {
                        txt_Cast_Message.setText(Html.fromHtml(Chromecast_Settings_Model.success_cast_message));
                        btn_Cast_Install.setVisibility(View.GONE);
                    } else {
                        txt_Cast_Message.setText(Html.fromHtml(Chromecast_Settings_Model.initial_cast_message));
                        btn_Cast_Install.setText("SETUP");
                        btn_Cast_Install.setEnabled(true);
                        btn_Cast_Install.setVisibility (View.VISIBLE);
                    }
                }
            }
        };

        // Chooses the starting state. When isDummy is set, both buttons are hidden and the message
        // keeps its layout text. When support is not granted and in-app purchase is on, billing is
        // set up and Payment is shown. In every other case the screen shows the success message if
        // the package is installed, or the initial message with SETUP if it is not. Example:
        // granted false, is_inapp_chromecast false and the package missing gives the initial
        // message with SETUP visible.
        if (Settings_Model.isDummy) {
            btn_Cast_Install.setVisibility(View.GONE);
            btn_Payment.setVisibility(View.GONE);
        } else if (!Project_Settings.is_Chromecast_Support_Granted) {
                if (Chromecast_Settings_Model.is_inapp_chromecast) {
                    // The processor is stored in Project_Settings with this activity as its
                    // handler, so btn_Payment and onActivityResult can reach it and
                    // onProductPurchased receives the results.
                    Project_Settings.billingProcessor = new BillingProcessor(this, Inapp_Purchase_Settings.inapp_base64EncodedPublicKey, this);
                    btn_Cast_Install.setVisibility(View.GONE);
                    btn_Payment.setVisibility(View.VISIBLE);
                    txt_Cast_Message.setText(Html.fromHtml(Chromecast_Settings_Model.inapp_chromecast_message));
                } else {
                    // Both buttons are hidden first; only the install button comes back, and only
                    // when the package is missing.
                    btn_Cast_Install.setVisibility(View.GONE);
                    btn_Payment.setVisibility(View.GONE);
                    if (Utils.isPackageInstalled(ChromecastDialog.this, Chromecast_Settings_Model.cast_package_name)) {
                        txt_Cast_Message.setText(Html.fromHtml(Chromecast_Settings_Model.success_cast_message));
                        btn_Cast_Install.setVisibility(View.GONE);
                    } else {
                        txt_Cast_Message.setText(Html.fromHtml(Chromecast_Settings_Model.initial_cast_message));
                        btn_Cast_Install.setVisibility(View.VISIBLE);
                    }
                }
        }
        else {
            btn_Cast_Install.setVisibility(View.GONE);
            btn_Payment.setVisibility(View.GONE);
            if (Utils.isPackageInstalled(ChromecastDialog.this, Chromecast_Settings_Model.cast_package_name)) {
                txt_Cast_Message.setText(Html.fromHtml(Chromecast_Settings_Model.success_cast_message));
                btn_Cast_Install.setVisibility(View.GONE);
            } else {
                txt_Cast_Message.setText(Html.fromHtml(Chromecast_Settings_Model.initial_cast_message));
                btn_Cast_Install.setVisibility(View.VISIBLE);
            }

        }
        //endregion
    }

    /**
     * Reacts only to the storage permission request code. grantResults can be empty when the
     * request is interrupted, hence the length check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case Project_Settings.EXTERNAL_STORAGE_PERMISSION_CONSTANT:
            {
                // Permission granted: the user has to repeat the action
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(getApplicationContext(),"Try Once Again.",Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    /**
     * With a null or empty Inapp_Purchase_Settings.download_url, the dialog offers only the store
     * ("Go") and Cancel. With a URL it also offers a direct "Download". The dialog is not
     * cancelable, so the user must press one of its buttons.
     */
    private void install_App()
    {
        if (Inapp_Purchase_Settings.download_url == null || Inapp_Purchase_Settings.download_url.equalsIgnoreCase("")) {
            new AlertDialog.Builder(this)
                    .setMessage(Inapp_Purchase_Settings.purcahse_message)
                    .setTitle(Inapp_Purchase_Settings.purcahse_title)
                    .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            redirectStore("https://play.google.com/store/apps/details?id=" + Inapp_Purchase_Settings.purcahse_package_id);
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }
        else {
            new AlertDialog.Builder(this)
                    .setMessage(Inapp_Purchase_Settings.purcahse_message)
                    .setTitle(Inapp_Purchase_Settings.purcahse_title)
                    .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the same permission gate as the SETUP button, and the dialog
                            // closes whether or not the download starts.
                            if (Utils.checkPermission(ChromecastDialog.this)) {
                                DownloadAsyncTaskModel _model = new DownloadAsyncTaskModel();
                                _model.request_From = "CHROMECAST";
                                _model.download_URL = Inapp_Purchase_Settings.download_url;
                                _model.fileName = Inapp_Purchase_Settings.filename;
                                _model.progress_Downloading_Message = Inapp_Purchase_Settings.progress_download_message;
                                _model.progress_Install_Message = Inapp_Purchase_Settings.progress_install_message;
                                DownloadFileFromURLAsyncTask download = new DownloadFileFromURLAsyncTask(ChromecastDialog.this,_model);
                                download.execute();
                            }
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Go", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            redirectStore("https://play.google.com/store/apps/details?id=" + Inapp_Purchase_Settings.purcahse_package_id);
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    /**
     * Opens the URL with ACTION_VIEW. NEW_TASK lets the store or browser open in its own task.
     */
    private void redirectStore(String updateUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        try {
            // Releases the portrait lock taken in onCreate before the screen closes.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        catch (IllegalStateException e) {
            Log.d("Error : ",e.toString());
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of the static listener only if no newer screen has replaced it.
        if (AddRemoveAppReceiver.addRemoveAppReceiverListener == addRemoveAppReceiverListener) {
            // Clearing the slot drops the static reference that would otherwise keep this finished
            // activity alive through the anonymous listener.
            AddRemoveAppReceiver.addRemoveAppReceiverListener = null;
        }
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details)
    {

        // Only the cast SKU is handled. Setting the global grant flag makes the receiver listener
        // and later openings of this screen treat casting as unlocked. The lines after it then
        // redraw the screen the way the granted branch of onCreate does.
        if (productId.equalsIgnoreCase(Chromecast_Settings_Model.inapp_chromecast_sku)) {
            Project_Settings.is_Chromecast_Support_Granted = true;
            btn_Payment.setVisibility(View.GONE);

            if (Utils.isPackageInstalled(ChromecastDialog.this, Chromecast_Settings_Model.cast_package_name)) {
                txt_Cast_Message.setText(Html.fromHtml(Chromecast_Settings_Model.success_cast_message));
                btn_Cast_Install.setVisibility(View.GONE);
            } else {
                txt_Cast_Message.setText(Html.fromHtml(Chromecast_Settings_Model.initial_cast_message));
                btn_Cast_Install.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Gives the shared billing processor the first chance at each result. super receives only
        // the results the processor does not claim.
        if (Project_Settings.billingProcessor != null) {
            if (!Project_Settings.billingProcessor.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
