/*
 * Shows an activity laid out as a dialog that offers ways to stop ads: an in-app purchase, rating
 * the app or sharing it. onCreate loads an optional guide image and chooses the message and
 * visible buttons from the static Remove_Ads_Setting_Model fields and the shared
 * Project_Settings.isAdsShown flag. Rating or sharing clears that flag after a configured delay.
 * Purchasing uses the BillingProcessor kept in Project_Settings when the configured purchase
 * package is this app; otherwise it launches that other app or offers to install it. Billing
 * results return through onActivityResult, and the library then calls onProductPurchased, which
 * clears the flag for the remove-ads SKU.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.model.Inapp_Purchase_Settings;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.popup.Remove_Ads_Setting_Model;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Acts as its own billing handler: the BillingProcessor built in onCreate is given this activity,
 * so purchase outcomes come back to the callbacks below.
 */
public class RemoveAdsDialog extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    public Context mContext;
    public Dialog d;
    public TextView txt_Ads;

    /**
     * These three buttons start hidden and are shown only when ads are on and the matching setting
     * is enabled.
     */
    public FloatingActionButton btn_Payment, btn_Ads_Share, btn_Ads_Rate;
    private ImageButton btn_Remove_Ads_No;

    //Guide Image Lazy View Holder
    private ImageView iv_remove_ads_Guide;
    /**
     * Shown while the guide image loads and hidden once Picasso reports success or error.
     */
    private ProgressBar img_remove_ads_loadingbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, or Android throws when the feature
        // is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.remove_ads_dialog);

        FB_Utils.analytic_Screen_Log_Event("REMOVE_ADS");

        //Load Guide Image View
        iv_remove_ads_Guide = (ImageView) findViewById(R.id.iv_remove_ads_Guide);
        img_remove_ads_loadingbar = (ProgressBar) findViewById(R.id.img_remove_ads_loadingbar);

        // An empty URL means no guide image, so both the image and its spinner are hidden instead
        // of starting a load.
        if (!Remove_Ads_Setting_Model.guide_image_url.equalsIgnoreCase(""))
            Picasso.with(this).load(Remove_Ads_Setting_Model.guide_image_url).error(R.mipmap.ic_launcher).into(iv_remove_ads_Guide, new Callback() {
                @Override
                public void onSuccess() {
                    // Clears any layout padding so the loaded image fills the whole view.
                    iv_remove_ads_Guide.setPadding(0, 0, 0, 0);

                    img_remove_ads_loadingbar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    // On failure the error drawable is already in place, so only the spinner needs
                    // hiding.
                    img_remove_ads_loadingbar.setVisibility(View.GONE);
                }
            });
        else {
            iv_remove_ads_Guide.setVisibility(View.GONE);
            img_remove_ads_loadingbar.setVisibility(View.GONE);
        }

        txt_Ads = (TextView) findViewById(R.id.txt_Ads);
        // Lets a long message scroll inside the TextView instead of being cut off.
        txt_Ads.setMovementMethod(new ScrollingMovementMethod());

        btn_Payment = (FloatingActionButton) findViewById(R.id.btn_Payment);

        btn_Ads_Share = (FloatingActionButton) findViewById(R.id.btn_Ads_Share);
        btn_Ads_Rate = (FloatingActionButton) findViewById(R.id.btn_Ads_Rate);

        //Initially Button Not Visible
        btn_Ads_Rate.setVisibility(View.GONE);
        btn_Ads_Share.setVisibility(View.GONE);
        btn_Payment.setVisibility(View.GONE);

        // With ads on, the screen offers the enabled options; with ads off, it only reports the
        // result.
        if (Project_Settings.isAdsShown) {
            txt_Ads.setText(Remove_Ads_Setting_Model.initial_remove_ads_message);

            if (Remove_Ads_Setting_Model.is_Inapp_Purchase) {
                // A new processor is built on each opening where purchase is enabled, and it is
                // stored statically so onActivityResult and later openings can reach it.
                Project_Settings.billingProcessor = new BillingProcessor(this, Inapp_Purchase_Settings.inapp_base64EncodedPublicKey, this);
                btn_Payment.setVisibility(View.VISIBLE);
            }

            if (Remove_Ads_Setting_Model.is_Rate) {
                btn_Ads_Rate.setVisibility(View.VISIBLE);
            }

            if (Remove_Ads_Setting_Model.is_Share) {
                btn_Ads_Share.setVisibility(View.VISIBLE);
            }
        } else {
            // The processor exists only if an earlier opening had ads on with purchase enabled;
            // otherwise the temporary-removal message is shown.
            if (Project_Settings.billingProcessor != null && Project_Settings.billingProcessor.isPurchased(Remove_Ads_Setting_Model.inapp_remove_ads_sku)) {
                txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_Permanent_message);
            } else {
                txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_message);
            }
        }

        btn_Ads_Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.rateUs();

                // The Handler is bound to the main thread, so the runnable may update views; with
                // a delay_Activation_Milisecond of 5000, ads switch off 5 seconds after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //For Time Period OFF Advertisement Period
                        Project_Settings.isAdsShown = false;

                        txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_message); //Rate To Ads Custom Message
                        btn_Ads_Share.setVisibility(View.GONE);
                        btn_Ads_Rate.setVisibility(View.GONE);
                        btn_Payment.setVisibility(View.GONE);
                    }
                }, Remove_Ads_Setting_Model.delay_Activation_Milisecond);
            }
        });

        btn_Ads_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as rating: the share action runs first, then the delayed runnable
                // turns ads off and hides every option.
                Utils.shareApp();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //For Time Period OFF Advertisement Period
                        Project_Settings.isAdsShown = false;

                        txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_message); //Share To Ads Custom Message
                        btn_Ads_Share.setVisibility(View.GONE);
                        btn_Ads_Rate.setVisibility(View.GONE);
                        btn_Payment.setVisibility(View.GONE);
                    }
                }, Remove_Ads_Setting_Model.delay_Activation_Milisecond);
            }
        });

        btn_Remove_Ads_No = (ImageButton) findViewById(R.id.btn_Remove_Ads_No);
        btn_Remove_Ads_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without changing the ads flag.
                finish();
            }
        });

        btn_Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package names are compared ignoring case; when they match, the purchase runs
                // inside this app, and the processor exists because this button is visible only
                // when purchase is enabled.
                if (Inapp_Purchase_Settings.purcahse_package_id.equalsIgnoreCase(getPackageName())) {
                    Project_Settings.billingProcessor.purchase(RemoveAdsDialog.this, Remove_Ads_Setting_Model.inapp_remove_ads_sku);
                } else {
                    // The purchase is handled by a separate app, so it must be installed before it
                    // can be launched.
                    boolean isRemainingInstalled = Utils.isPackageInstalled(RemoveAdsDialog.this, Inapp_Purchase_Settings.purcahse_package_id);
                    if (isRemainingInstalled) {
                        PackageManager pm = getPackageManager();
                        Intent launchIntent = pm.getLaunchIntentForPackage(Inapp_Purchase_Settings.purcahse_package_id);
                        try {
                            // Passes the app type, this package name, the billing key and the SKU
                            // to the launched app as extras.
                            launchIntent.putExtra("parsing_Type", getResources().getString(R.string.app_type));
                            launchIntent.putExtra("parsing_ID", getPackageName());
                            launchIntent.putExtra("inapp_base64EncodedPublicKey", Inapp_Purchase_Settings.inapp_base64EncodedPublicKey);
                            launchIntent.putExtra("inapp_sku", Remove_Ads_Setting_Model.inapp_remove_ads_sku);
                            // NEW_TASK combined with CLEAR_TASK starts the other app in a fresh
                            // task and drops any activities it already had open.
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            RemoveAdsDialog.this.startActivity(launchIntent);
                        } catch (ActivityNotFoundException ex) {
                            install_App();
                        }
                    } else {
                        install_App();
                    }
                }
            }
        });
    }

    /**
     * Builds one of two non-cancelable prompts: with no download_url, only a store link is
     * offered; with one, a direct download is offered alongside the store link.
     */
    private void install_App() {
        if ((Inapp_Purchase_Settings.download_url == null) || (Inapp_Purchase_Settings.download_url.equalsIgnoreCase("")))
            new AlertDialog.Builder(RemoveAdsDialog.this)
                    .setMessage(Inapp_Purchase_Settings.purcahse_message)
                    .setTitle(Inapp_Purchase_Settings.purcahse_title)
                    .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Builds the store page address by appending the purchase package id
                            // as the id query parameter.
                            redirectStore("https://play.google.com/store/apps/details?id=" + Inapp_Purchase_Settings.purcahse_package_id);
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        else
            new AlertDialog.Builder(RemoveAdsDialog.this)
                    .setMessage(Inapp_Purchase_Settings.purcahse_message)
                    .setTitle(Inapp_Purchase_Settings.purcahse_title)
                    .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The download starts only if checkPermission returns true; in either
                            // case the dialog closes afterwards.
                            if (Utils.checkPermission(RemoveAdsDialog.this)) {

                                DownloadAsyncTaskModel asyncTaskModel = new DownloadAsyncTaskModel();

                                // Tags the download so the task can tell it was started from this
                                // screen.
                                asyncTaskModel.request_From = "REMOVE_ADS";
                                asyncTaskModel.download_URL = Inapp_Purchase_Settings.download_url;
                                asyncTaskModel.fileName = Inapp_Purchase_Settings.filename;
                                asyncTaskModel.progress_Downloading_Message = Inapp_Purchase_Settings.progress_download_message;
                                asyncTaskModel.progress_Install_Message = Inapp_Purchase_Settings.progress_install_message;

                                DownloadFileFromURLAsyncTask download = new DownloadFileFromURLAsyncTask(RemoveAdsDialog.this, asyncTaskModel);

                                download.execute();
                            }

                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Go", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            redirectStore("https://play.google.com/store/apps/details?id=" + Inapp_Purchase_Settings.purcahse_package_id);
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
    }

    private void redirectStore(String updateUrl) {
        // Opens the URL with whatever app handles ACTION_VIEW for it, such as the store app or a
        // browser.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Keeps the default behaviour, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // Other product IDs are ignored; a match turns ads off and shows the permanent-removal
        // message.
        if (productId.equalsIgnoreCase(Remove_Ads_Setting_Model.inapp_remove_ads_sku)) {
            Project_Settings.isAdsShown = false;
            txt_Ads.setText(Remove_Ads_Setting_Model.success_remove_ads_Permanent_message);
            btn_Ads_Share.setVisibility(View.GONE);
            btn_Ads_Rate.setVisibility(View.GONE);
            btn_Payment.setVisibility(View.GONE);
        }
    }

    /**
     * No action is taken on restore, on billing errors or on initialization.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the billing processor first, and only results it does not handle are
        // passed to the superclass; with no processor, nothing is forwarded.
        if (Project_Settings.billingProcessor != null) {
            if (!Project_Settings.billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
