/*
 * Shows an activity that asks the user to unlock other players, with an optional guide image and a
 * scrollable message from Other_Player_Unlock_Model. The screen is locked to portrait while open.
 * When Project_Settings.is_Other_Player_Lock is set and in-app purchase is enabled, it creates the
 * shared Project_Settings.billingProcessor with itself as handler and shows a payment button. That
 * button either buys the SKU through the processor or hands the purchase to a separate package,
 * and falls back to install_App when that package cannot be started. onProductPurchased clears the
 * lock flag, and onActivityResult forwards results so that purchase flows started here can
 * complete.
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
import com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.Utils;
import com.squareup.picasso.Picasso;

public class OtherPlayersDialog extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    private ImageView iv_other_player_Guide;
    private ProgressBar img_other_player_loadingbar;
    public TextView txt_other_player_Message;
    public FloatingActionButton btn_Payment;
    private ImageButton btn_Other_Player_No;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.other_player_unlock);
        FB_Utils.analytic_Screen_Log_Event("OTHER PLAYERS");
        try{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch (IllegalStateException e){Log.d("Error : ",e.toString());}
        iv_other_player_Guide = (ImageView) findViewById(R.id.iv_other_player_Guide);
        img_other_player_loadingbar = (ProgressBar) findViewById(R.id.img_other_player_loadingbar);
        // An empty URL hides the image and the spinner. Otherwise the spinner stays until Picasso
        // reports success or failure, and a failed load falls back to the launcher icon.
        if (!Other_Player_Unlock_Model.other_player_image_url.equalsIgnoreCase(""))
            Picasso.with(this)
                    .load(Other_Player_Unlock_Model.other_player_image_url)
                    .error(R.mipmap.ic_launcher)
                    .into(iv_other_player_Guide, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            iv_other_player_Guide.setPadding(0, 0, 0, 0);
                            img_other_player_loadingbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            img_other_player_loadingbar.setVisibility(View.GONE);
                        }
                    });
        else {
            iv_other_player_Guide.setVisibility(View.GONE);
            img_other_player_loadingbar.setVisibility(View.GONE);
        }
        txt_other_player_Message = (TextView) findViewById(R.id.txt_other_player_Message);
        txt_other_player_Message.setMovementMethod(new ScrollingMovementMethod());
        btn_Payment = (FloatingActionButton) findViewById(R.id.btn_Payment);
        // The button starts hidden and becomes visible only in the locked branch below, when
        // in-app purchase is enabled.
        btn_Payment.setVisibility(View.GONE);
        // When locked, the initial message is shown. When unlocked, the permanent success message
        // replaces the layout text only if a processor already exists and reports the SKU as
        // purchased.
        if (Project_Settings.is_Other_Player_Lock) {
            txt_other_player_Message.setText(Other_Player_Unlock_Model.initial_other_player_message);
            if (Other_Player_Unlock_Model.is_Inapp_Purchase) {
                // The processor is kept in the static Project_Settings field, so it outlives this
                // activity and is reused by the unlocked branch, the payment click and
                // onActivityResult. Passing this activity as IBillingHandler routes the purchase
                // callbacks to the methods below.
                Project_Settings.billingProcessor = new BillingProcessor(this, Other_Player_Unlock_Model.inapp_base64EncodedPublicKey, this);
                btn_Payment.setVisibility(View.VISIBLE);
            }

        } else {
            // The null check matters because the processor is created only on a locked visit with
            // in-app purchase enabled.
            if(Project_Settings.billingProcessor != null && Project_Settings.billingProcessor.isPurchased(Other_Player_Unlock_Model.inapp_other_player_sku)){
                txt_other_player_Message.setText(Other_Player_Unlock_Model.success_other_player_Permanent_message);
            }
        }
        btn_Other_Player_No = (ImageButton) findViewById(R.id.btn_Other_Player_No);
        btn_Other_Player_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }catch (IllegalStateException e){Log.d("Error : ",e.toString());}
                finish();
            }
        });
        btn_Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the purchase package is this app's own package, the purchase runs
                // in-process. Its result then returns through onActivityResult and
                // handleActivityResult to onProductPurchased.
                if (Inapp_Purchase_Settings.purcahse_package_id.equalsIgnoreCase(getPackageName())) {
                    Project_Settings.billingProcessor.purchase(OtherPlayersDialog.this, Other_Player_Unlock_Model.inapp_other_player_sku);
                } else {
                    // Hand the purchase over to the separate purchase app when it is installed
                    if (Utils.isPackageInstalled(OtherPlayersDialog.this, Inapp_Purchase_Settings.purcahse_package_id)) {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(Inapp_Purchase_Settings.purcahse_package_id);
                        try {
                            // These extras tell the purchase app which app type and package to
                            // unlock, along with the public key and the SKU to buy.
                            launchIntent.putExtra("parsing_Type", getResources().getString(R.string.app_type));
                            launchIntent.putExtra("parsing_ID", getPackageName());
                            launchIntent.putExtra("inapp_base64EncodedPublicKey", Inapp_Purchase_Settings.inapp_base64EncodedPublicKey);
                            launchIntent.putExtra("inapp_sku", Other_Player_Unlock_Model.inapp_other_player_sku);
                            // NEW_TASK combined with CLEAR_TASK starts the purchase app in a fresh
                            // task and clears any task it already had.
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(launchIntent);
                        } catch (ActivityNotFoundException e) {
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
     * With a non-empty download_url, the prompt offers Download (fetch the app file directly), Go
     * (open the store listing) or Cancel. Without one, it offers only Go or Cancel. Both prompts
     * are non-cancelable, so the user must pick a button.
     */
    private void install_App(){
        if (Inapp_Purchase_Settings.download_url != null && !Inapp_Purchase_Settings.download_url.equalsIgnoreCase("")){
            new AlertDialog.Builder(OtherPlayersDialog.this).setMessage(Inapp_Purchase_Settings.purcahse_message)
                    .setTitle(Inapp_Purchase_Settings.purcahse_title)
                    .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The download starts only when Utils.checkPermission returns true,
                            // but the prompt closes either way. request_From tags the download as
                            // coming from this screen.
                            if (Utils.checkPermission(OtherPlayersDialog.this)) {
                                DownloadAsyncTaskModel downloadAsyncTaskModel = new DownloadAsyncTaskModel();
                                downloadAsyncTaskModel.request_From = "OTHER_PLAYER_OPTION";
                                downloadAsyncTaskModel.download_URL = Inapp_Purchase_Settings.download_url;
                                downloadAsyncTaskModel.fileName = Inapp_Purchase_Settings.filename;
                                downloadAsyncTaskModel.progress_Downloading_Message = Inapp_Purchase_Settings.progress_download_message;
                                downloadAsyncTaskModel.progress_Install_Message = Inapp_Purchase_Settings.progress_install_message;
                                new DownloadFileFromURLAsyncTask(OtherPlayersDialog.this, downloadAsyncTaskModel).execute();
                            }
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Go", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Builds the store details address from the purchase package id and
                            // opens it through redirectStore.
                            redirectStore("https://play.google.com/store/apps/details?id=" + Inapp_Purchase_Settings.purcahse_package_id);
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).setCancelable(false).create().show();
        }else{
            new AlertDialog.Builder(OtherPlayersDialog.this).setMessage(Inapp_Purchase_Settings.purcahse_message)
                    .setTitle(Inapp_Purchase_Settings.purcahse_title)
                    .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            redirectStore("https://play.google.com/store/apps/details?id=" + Inapp_Purchase_Settings.purcahse_package_id);
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).setCancelable(false).create().show();
        }

    }
    /**
     * ACTION_VIEW lets the store app or a browser handle the address. NEW_TASK starts it in its
     * own task.
     */
    private void redirectStore(String updateUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Releases the portrait lock before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        try{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }catch (IllegalStateException e){Log.d("Error : ",e.toString());}
        super.onBackPressed();
    }
    /**
     * Only the other-player SKU, matched case-insensitively, is acted on. Clearing the static lock
     * flag lets other code see the unlock, and the message and button are updated in place.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        if (productId.equalsIgnoreCase(Other_Player_Unlock_Model.inapp_other_player_sku)) {
            Project_Settings.is_Other_Player_Lock =  false;
            txt_other_player_Message.setText(Other_Player_Unlock_Model.success_other_player_Permanent_message);
            btn_Payment.setVisibility(View.GONE);
        }
    }

    /**
     * Restored history, billing errors and initialization trigger nothing here. A failed purchase
     * therefore leaves the lock and the button as they were.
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

    /**
     * handleActivityResult returns true for results that belong to the billing flow, and only
     * other results reach super. When no processor exists, super is not called at all.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Project_Settings.billingProcessor != null && !Project_Settings.billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
}
