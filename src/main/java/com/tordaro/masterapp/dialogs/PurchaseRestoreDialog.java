/*
 * Presents a restore-purchases screen as an activity and restores in-app purchases in one of two
 * ways. It shows a guide image and description from Purchase_Restore_Data, with orientation locked
 * to portrait until the user leaves through the close button or back. On the restore button, if
 * the configured purchase package is this app's own package, a BillingProcessor is created and
 * stored in Project_Settings, and onBillingInitialized updates the shared unlock flags from the
 * owned SKUs. Otherwise the installed purchase app is launched with this app's identity, key and a
 * JSON list of the three SKUs. When that app is missing or can't be started, install_App offers a
 * download or the store page.
 */
package com.tordaro.masterapp.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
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
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model;
import com.tordaro.masterapp.model.popup.Purchase_Restore_Data;
import com.tordaro.masterapp.model.popup.Remove_Ads_Setting_Model;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.Utils;
import com.squareup.picasso.Picasso;

public class PurchaseRestoreDialog extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    public Context mContext;
    public TextView txt_purchase_restore_Message;
    public FloatingActionButton btn_Purchase_Restore;
    private ImageButton btn_purchase_restore_no;
    private ImageView iv_purchase_restore_Guide;
    private ProgressBar img_purchase_restore_loadingbar;
    /**
     * JSON text built in onCreate; it is only used as the "purchase_List" extra sent to the
     * separate purchase app.
     */
    private String purchase_List = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.purchase_restore);

        FB_Utils.analytic_Screen_Log_Event("PURCHASE RESTORE");

        try {
            // The try block keeps a rejected orientation request from crashing the screen; the
            // exception is only logged.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            Log.d("Error : ", e.toString());
        }

        /*generate_Purchase_List_JSON_String*/
        purchase_List = "";
        String remove_ads_data = "\"inapp_sku\" : \"" + Remove_Ads_Setting_Model.inapp_remove_ads_sku + "\",";
        String other_player_data = "\"inapp_sku\" : \"" + Other_Player_Unlock_Model.inapp_other_player_sku + "\",";
        String chromecast_data = "\"inapp_sku\" : \"" + Chromecast_Settings_Model.inapp_chromecast_sku + "\",";
        // For SKUs a, b and c the result is {"Purchase_List": {"Purchase_1" : {"inapp_sku" :
        // "a","is_Purchased" : false},"Purchase_2" : {...b...},"Purchase_3" : {...c...}}}, so
        // every entry starts as not purchased.
        purchase_List = "{\"Purchase_List\": {" + "\"Purchase_1\" : {" + remove_ads_data + "\"is_Purchased\" : false},"
                + "\"Purchase_2\" : {" + other_player_data + "\"is_Purchased\" : false}," +
                "\"Purchase_3\" : {" + chromecast_data + "\"is_Purchased\" : false}}}";

        iv_purchase_restore_Guide = (ImageView) findViewById(R.id.iv_purchase_restore_Guide);
        img_purchase_restore_loadingbar = (ProgressBar) findViewById(R.id.img_purchase_restore_loadingbar);
        /*Set_Purchase_restore_Guide_Image*/
        if (!Purchase_Restore_Data.guide_image_url.equalsIgnoreCase("")) {
            com.squareup.picasso.Callback Callback = new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    // Padding is cleared only on success, so a loaded guide fills the view; on
                    // error Picasso shows the launcher icon and the padding is kept.
                    iv_purchase_restore_Guide.setPadding(0, 0, 0, 0);
                    img_purchase_restore_loadingbar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    img_purchase_restore_loadingbar.setVisibility(View.GONE);
                }

            };
            Picasso.with(PurchaseRestoreDialog.this).load(Purchase_Restore_Data.guide_image_url)
                    .error(R.mipmap.ic_launcher).into(iv_purchase_restore_Guide, Callback);

        } else {
            iv_purchase_restore_Guide.setVisibility(View.GONE);
            img_purchase_restore_loadingbar.setVisibility(View.GONE);
        }
        txt_purchase_restore_Message = (TextView) findViewById(R.id.txt_purchase_restore_Message);
        txt_purchase_restore_Message.setMovementMethod(new ScrollingMovementMethod());
        // The restore button is looked up under the R.id.btn_Payment id, not a restore-specific
        // id.
        btn_Purchase_Restore = (FloatingActionButton) findViewById(R.id.btn_Payment);
        btn_Purchase_Restore.setVisibility(View.VISIBLE);

        txt_purchase_restore_Message.setText(Purchase_Restore_Data.description);

        btn_purchase_restore_no = (ImageButton) findViewById(R.id.btn_purchase_restore_no);
        btn_purchase_restore_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The portrait lock is released before finishing, matching onBackPressed, so
                    // both exits leave orientation unspecified.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } catch (IllegalStateException e) {
                    Log.d("Error : ", e.toString());
                }
                finish();
            }
        });

        btn_Purchase_Restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The package match is case-insensitive. In this branch billing runs inside this
                // activity, because it is passed as the IBillingHandler, and the restore itself
                // happens in onBillingInitialized.
                if (Inapp_Purchase_Settings.purcahse_package_id.equalsIgnoreCase(getPackageName())) {

                    Project_Settings.billingProcessor = new BillingProcessor(PurchaseRestoreDialog.this,
                            Inapp_Purchase_Settings.inapp_base64EncodedPublicKey,
                            PurchaseRestoreDialog.this);

                } else {
                    /*check_App_Installed*/
                    boolean isInstalled = Utils.isPackageInstalled(PurchaseRestoreDialog.this, Inapp_Purchase_Settings.purcahse_package_id);

                    if (isInstalled) {

                        // The extras give the other app this app's type string, package name,
                        // billing public key and SKU list. The flags start it in a new task that
                        // replaces any existing one.
                        Intent intent = getPackageManager().getLaunchIntentForPackage(Inapp_Purchase_Settings.purcahse_package_id);
                        try {
                            intent.putExtra("parsing_Type", getResources().getString(R.string.app_type));
                            intent.putExtra("parsing_ID", getPackageName());
                            intent.putExtra("inapp_base64EncodedPublicKey", Inapp_Purchase_Settings.inapp_base64EncodedPublicKey);
                            intent.putExtra("purchase_List", purchase_List);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // A launch that fails with ActivityNotFoundException falls back to the
                            // same install prompt as a package that is not installed.
                            install_App();
                        }

                    } else {
                        install_App();
                    }
                }
            }
        });
    }

    /*install App*/
    private void install_App() {

        // With a non-empty download URL the prompt offers Download, Go (store page) and Cancel;
        // without one it offers only Go and Cancel. Both dialogs are non-cancelable, so only a
        // button closes them.
        if (Inapp_Purchase_Settings.download_url != null && !Inapp_Purchase_Settings.download_url.equalsIgnoreCase("")) {

            AlertDialog alert = new AlertDialog.Builder(PurchaseRestoreDialog.this)
                    .setMessage(Inapp_Purchase_Settings.purcahse_message)
                    .setTitle(Inapp_Purchase_Settings.purcahse_title)

                    .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The download starts only when Utils.checkPermission returns true,
                            // but the dialog is closed either way.
                            if (Utils.checkPermission(PurchaseRestoreDialog.this)) {

                                    /*create_Model_Object*/
                                DownloadAsyncTaskModel downloadAsyncTaskModel = new DownloadAsyncTaskModel();
                                // request_From marks the download as coming from the
                                // purchase-restore flow.
                                downloadAsyncTaskModel.request_From = "PURCHASE_RESTORE";
                                downloadAsyncTaskModel.download_URL = Inapp_Purchase_Settings.download_url;
                                downloadAsyncTaskModel.fileName = Inapp_Purchase_Settings.filename;
                                downloadAsyncTaskModel.progress_Downloading_Message = Inapp_Purchase_Settings.progress_download_message;
                                downloadAsyncTaskModel.progress_Install_Message = Inapp_Purchase_Settings.progress_install_message;
                                new DownloadFileFromURLAsyncTask(PurchaseRestoreDialog.this, downloadAsyncTaskModel).execute();
                            }
                            dialog.cancel();
                        }
                    })

                    .setNegativeButton("Go", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            redirectStore("https://play.google.com/store/apps/details?id="
                                    + Inapp_Purchase_Settings.purcahse_package_id);
                            dialog.cancel();
                        }
                    })

                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    })
                    .setCancelable(false).create();
            alert.show();

        } else {
            AlertDialog alert = new AlertDialog.Builder(PurchaseRestoreDialog.this)
                    .setMessage(Inapp_Purchase_Settings.purcahse_message)
                    .setTitle(Inapp_Purchase_Settings.purcahse_title)
                    .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            redirectStore("https://play.google.com/store/apps/details?id="
                                    + Inapp_Purchase_Settings.purcahse_package_id);
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false).create();
            alert.show();
        }

    }

    private void redirectStore(String updateUrl) {
        // ACTION_VIEW on the https URL lets whichever app handles it open the store page, in a new
        // task.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (IllegalStateException e) {
            Log.d("Error : ", e.toString());
        }
        super.onBackPressed();
    }


    /**
     * Purchase, history and error callbacks do nothing; this screen acts only on billing
     * initialization.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    @Override
    public void onBillingInitialized() {

        // Other players are unlocked when their SKU is owned or when the feature is not sold
        // in-app, and Chromecast is handled the same way. Ads are turned off only when the
        // remove-ads SKU is owned. These flags are only ever moved toward unlocked here, never
        // re-locked.
        if (Project_Settings.billingProcessor.isPurchased(Other_Player_Unlock_Model.inapp_other_player_sku) ||
                !Other_Player_Unlock_Model.is_Inapp_Purchase) {
            Project_Settings.is_Other_Player_Lock = false;
        }

        if (Project_Settings.billingProcessor.isPurchased(Chromecast_Settings_Model.inapp_chromecast_sku) ||
                !Chromecast_Settings_Model.is_inapp_chromecast) {
            Project_Settings.is_Chromecast_Support_Granted = true;
        }

        if (Project_Settings.billingProcessor.isPurchased(Remove_Ads_Setting_Model.inapp_remove_ads_sku)) {
            Project_Settings.isAdsShown = false;
        }

        // The success text and the hidden button follow every completed initialization, whether or
        // not any SKU was found owned.
        txt_purchase_restore_Message.setText("Purchase Restored Successfully...!");
        btn_Purchase_Restore.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the billing processor first. super sees it only when a processor
        // exists and does not consume the result.
        if (Project_Settings.billingProcessor != null && !Project_Settings.billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

}
