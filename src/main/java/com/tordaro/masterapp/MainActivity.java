/*
 * Runs the main screen. On create it checks whether an update is required, then either sends a
 * first-time user to the intro screen or builds its popup dialogs and checks the network. Each
 * network result goes through showAlert. Offline, it shows the no-internet dialog; on the first
 * connected result, initApp adds the album fragment and shows the disclaimer, info, affiliate and
 * ads popups. Later connected results only refresh the fragment's adapter and slider while the
 * activity is active. State is shared through static models such as Project_Settings,
 * Update_App_Model and the popup models, and through a static connectivity listener that this
 * activity sets and clears.
 */
package com.tordaro.masterapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.firebase.database.FirebaseDatabase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.SubAlbumViewActivity;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.dialogs.Ads_Popup_Dialog;
import com.tordaro.masterapp.dialogs.Affiliate_Popup_Dialog;
import com.tordaro.masterapp.dialogs.App_Information_Popup_Dialog;
import com.tordaro.masterapp.dialogs.ConfirmDialog;
import com.tordaro.masterapp.dialogs.DisclaimerDialog;
import com.tordaro.masterapp.fragment.AlbumViewFragment;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.intropage.IntroActivity;
import com.tordaro.masterapp.intropage.PrefManager;
import com.tordaro.masterapp.model.ApiKey;
import com.tordaro.masterapp.model.PlayerConstant;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.popup.Ads_Popup_Model;
import com.tordaro.masterapp.model.popup.Affiliate_Popup_Model;
import com.tordaro.masterapp.model.popup.App_Information_Popup_Model;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model;
import com.tordaro.masterapp.model.popup.Purchase_Restore_Data;
import com.tordaro.masterapp.model.popup.Update_App_Model;
import com.tordaro.masterapp.utils.AdsUtility;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;
import com.tordaro.masterapp.utils.Utils;

public class MainActivity extends AppCompatActivity implements AlbumViewFragment.onSomeEventListener, FirebaseDataService.OnDatasetChangedCallBack {
    private static final String[] YOUTUBE_PLAYLISTS = new String[] {
            "PL095CA373D64B70C0",
            "PL6Rtnh6YJK7YlyVw9RO5se1iLlXvUzeUf",
    };
    Affiliate_Popup_Dialog affiliate_popup_dialog;
    DisclaimerDialog disclaimerDialog;
    /**
     * Set to true when initApp runs, so later connected results refresh the album list instead of
     * starting the app again.
     */
    Boolean isLoaded = false;
    /**
     * Assigned only when there is no saved state. After a recreation from saved state it stays
     * null, and showAlert then skips the refresh.
     */
    public AlbumViewFragment albumfragment;
    App_Information_Popup_Dialog app_Info_popup_dialog;
    private ConfirmDialog confirmDialog;
    private NoInternetConnection noInternetConnection;
    /**
     * Kept from onCreate because initApp may run later from a connectivity callback and needs to
     * know whether the fragment manager will restore the album fragment itself.
     */
    private Bundle savedInstanceState;
    private RelativeLayout rl_Ads_Container;

    private final GsonFactory mJsonFactory = new GsonFactory();
    private final HttpTransport mTransport = AndroidHttp.newCompatibleTransport();
    /**
     * Static, so every instance shares it. onStart and onResume set it, onPause and onStop clear
     * it, and showAlert reads it to decide whether to refresh the fragment.
     */
    static boolean isActive = false;
    private YouTube mYoutubeDataApi;
    private FirebaseDatabase mFirebaseDatabase;
    private PrefManager prefManager;
    /**
     * Remembers the listener this instance put into the receiver's static slot, so onDestroy
     * clears the slot only if it still holds this one.
     */
    private ConnectivityReceiver.ConnectivityReceiverListener connectivityListener;
    static MainActivity instance;

    /**
     * Reloads the banner ad into its container after a configuration change, so the ad is laid out
     * again for the new configuration.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AdsUtility.renewAd(rl_Ads_Container, this, Admob_Settings.is_Banner_Ads);
    }

    /**
     * Callback from AlbumViewFragment: shows the received text as a long toast, then opens
     * SubAlbumViewActivity.
     */
    @Override
    public void someEvent(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
       startActivity(new Intent(MainActivity.this,SubAlbumViewActivity.class));
    }

    /**
     * Opens the ads popup activity when dialogShown is true, the promoted package is not
     * installed, the website URL and package id are not both empty strings, and the model's remind
     * id is non-empty and differs, ignoring case, from the stored ads_remind_id preference.
     * Example: model id "v2" and stored "v1" shows the popup; once the preference holds "v2" it is
     * skipped. If the preferences object is null, the app is relaunched instead.
     */
    public void set_Ads_App_Dialog() {
        if (FirebaseDataService.getInstance().share_Preferences != null) {
            String stored_Ads_Remind_Id = FirebaseDataService.getInstance().share_Preferences.getString("ads_remind_id", "");
            boolean is_app_installed = appInstalledOrNot(Ads_Popup_Model.ads_app_package_id);
            if (Project_Settings.dialogShown) {
                if (!is_app_installed && Ads_Popup_Model.ads_remind_id != null && !Ads_Popup_Model.ads_remind_id.equalsIgnoreCase("")) {
                    if ((Ads_Popup_Model.ads_website_url == null || !Ads_Popup_Model.ads_website_url.equalsIgnoreCase("") ||
                            Ads_Popup_Model.ads_app_package_id == null || !Ads_Popup_Model.ads_app_package_id.equalsIgnoreCase(""))
                            && !stored_Ads_Remind_Id.equalsIgnoreCase(Ads_Popup_Model.ads_remind_id) &&
                            !Ads_Popup_Model.ads_remind_id.equalsIgnoreCase(""))
                        startActivity(new Intent(MainActivity.this, Ads_Popup_Dialog.class));
                }
            }
            // Returning here keeps the relaunch below for the null-preferences case only.
            return;
        }
        // Preferences are not available: restart the app from its launch activity.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntent);
        // Ends the current process right after starting the launch activity, so the app starts
        // over in a new process.
        System.exit(0);
    }

    /**
     * Shows the app-information dialog when dialogShown is true, the model's info_remind_id is
     * non-empty and differs, ignoring case, from the stored info_remind_id preference, and the
     * title and initial description are not both empty strings. It expects share_Preferences to be
     * set and app_Info_popup_dialog to have been built in onCreate.
     */
    public void set_App_Info_Dialog() {
        String stored_Info_Remind_Id = FirebaseDataService.getInstance().share_Preferences.getString("info_remind_id", "");
        if (Project_Settings.dialogShown) {
            if (App_Information_Popup_Model.info_remind_id != null && !App_Information_Popup_Model.info_remind_id.equalsIgnoreCase("")) {
                if ((App_Information_Popup_Model.info_title == null || !App_Information_Popup_Model.info_title.equalsIgnoreCase("") ||
                        App_Information_Popup_Model.info_initial_description == null || !App_Information_Popup_Model.info_initial_description.equalsIgnoreCase(""))
                        && !stored_Info_Remind_Id.equalsIgnoreCase(App_Information_Popup_Model.info_remind_id) &&
                        !App_Information_Popup_Model.info_remind_id.equalsIgnoreCase("")) {
                    app_Info_popup_dialog.show();
                }
            }
        }
    }

    /**
     * Uses the same remind-id rule as the info popup, keyed by affiliate_remind_id. It also
     * requires that not every one of the product title, product URL, dialog title and image URL is
     * an empty string.
     */
    public void set_Affiliate_Dialog() {
        String stored_Affiliate_Remind_Id = FirebaseDataService.getInstance().share_Preferences.getString("affiliate_remind_id", "");
        if (Project_Settings.dialogShown) {
            if (((Affiliate_Popup_Model.affiliate_remind_id != null && !Affiliate_Popup_Model.affiliate_remind_id.equalsIgnoreCase(""))
                    && (Affiliate_Popup_Model.affiliate_product_title == null || !Affiliate_Popup_Model.affiliate_product_title.equalsIgnoreCase("") ||
                    Affiliate_Popup_Model.affiliate_product_url == null || !Affiliate_Popup_Model.affiliate_product_url.equalsIgnoreCase("") ||
                    Affiliate_Popup_Model.affiliate_dialog_title == null || !Affiliate_Popup_Model.affiliate_dialog_title.equalsIgnoreCase("") ||
                    Affiliate_Popup_Model.affiliate_product_image_url == null || !Affiliate_Popup_Model.affiliate_product_image_url.equalsIgnoreCase("")))
                    &&
                    !stored_Affiliate_Remind_Id.equalsIgnoreCase(Affiliate_Popup_Model.affiliate_remind_id) &&
                    !Affiliate_Popup_Model.affiliate_remind_id.equalsIgnoreCase("")
                    )
                affiliate_popup_dialog.show();
        }
    }

    /**
     * Returns the installed versionName with every ASCII letter and hyphen removed, so
     * "1.2.3-beta" becomes "1.2.3" before it is compared with Update_App_Model. If the package
     * lookup fails, it returns an empty string.
     */
    private String getAppVersion(final Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            version = version.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Main Activity : ", e.getMessage());
        }
        return version;
    }

    /**
     * Shows at most one update dialog per creation, and only when an update is required and not
     * yet in place. When the store id is this app's own package, "in place" means the stripped
     * version equals update_current_version exactly, e.g. "1.3" vs "1.3" → no dialog, "1.2" vs
     * "1.3" → dialog. For another package it means that package is installed. A download URL
     * decides between the three-button and two-button forms.
     */
    public void setUpdateDialog() {
        String app_Current_Version = Update_App_Model.update_current_version;
        String app_Version = getAppVersion(this);
        boolean is_app_Installed = false;
        // this is a Current Package-id
        final String App_Package_ID = getApplicationContext().getPackageName();
        // this is a package-id against which we have to check for the version code.
        final String apkPackageName = Update_App_Model.update_store_app_id;

        // As a safe condition :
        // This one is to check does current app and check app is same one.
        // If it is same than check versionName.
        // If it is not same than just check package exit or not.
        if (TextUtils.equals(App_Package_ID, apkPackageName))
            is_app_Installed = TextUtils.equals(app_Current_Version, app_Version);
        else
            is_app_Installed = appInstalledOrNot(Update_App_Model.update_store_app_id);

        // if all conditions are true then show Update Dialog Box.
        if (!is_app_Installed &&
                !Update_App_Model.isUpdateDialogShown &&
                Update_App_Model.update_required) {
            // --> set config. setting for app to show only one.
            Update_App_Model.isUpdateDialogShown = true;

            // we create a dialog Box with three buttons.
            // 1. Update button downloads the new apk. (-1)
            // 2. Go button for website. (-2)
            // 3. Cancel button (depend on force (-3)

            if (Update_App_Model.download_url != null && !Update_App_Model.download_url.equalsIgnoreCase("")) {
                // Buttons are created with null listeners; the real handlers are attached to the
                // button views below.
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(Update_App_Model.alert_title)
                        .setMessage(Update_App_Model.alert_message)
                        .setPositiveButton("Update", null)
                        .setNeutralButton("Cancel", null)
                        .setNegativeButton("Go", null)
                        .create();
                dialog.show();
                // Listeners set after show() keep the dialog from dismissing on click.
                Button updateButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
                updateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If checkPermission returns false, nothing starts. When a grant later
                        // arrives for the storage request code, onRequestPermissionsResult only
                        // asks the user to tap again.
                        if (Utils.checkPermission(MainActivity.this)) {
                            // Packs the update model's URL, file name and progress messages into
                            // one request tagged APP_UPDATE for the download task.
                            DownloadAsyncTaskModel downloadAsyncTaskModel = new DownloadAsyncTaskModel();
                            downloadAsyncTaskModel.request_From = "APP_UPDATE";
                            downloadAsyncTaskModel.download_URL = Update_App_Model.download_url;
                            downloadAsyncTaskModel.fileName = Update_App_Model.filename;
                            downloadAsyncTaskModel.progress_Downloading_Message = Update_App_Model.progress_download_message;
                            downloadAsyncTaskModel.progress_Install_Message = Update_App_Model.progress_install_message;

                            // The listener never dismisses the dialog, so it stays on screen while
                            // the download task runs with this activity as its context.
                            new DownloadFileFromURLAsyncTask(MainActivity.this, downloadAsyncTaskModel).execute();
                        }
                    }
                });

                Button goButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
                goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a website URL, Go opens it in the system browser or in
                        // Browser_managerActivity, depending on is_system_browser. Without one, it
                        // falls back to the store page for update_store_app_id.
                        if (Update_App_Model.website_Url != null && !Update_App_Model.website_Url.equalsIgnoreCase("")) {
                            if (Update_App_Model.is_system_browser) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Update_App_Model.website_Url));
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } else {
                                Intent intent = new Intent(MainActivity.this, Browser_managerActivity.class);
                                intent.putExtra("web_url", "" + Update_App_Model.website_Url);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else
                            redirectStore("https://play.google.com/store/apps/details?id=" + Update_App_Model.update_store_app_id);
                    }
                });

                Button cancelButton = dialog.getButton(Dialog.BUTTON_NEUTRAL);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Analytics event for the declined update.
                        FB_Utils.analytic_download_Log_Event("APP_UPDATE", false);
                        // With force set, declining ends the process, so the app cannot be used
                        // without updating; otherwise the dialog is only cancelled.
                        if (Update_App_Model.force) {
                            System.exit(0);
                        } else
                            dialog.cancel();
                    }
                });

                // A forced dialog ignores back and outside touches, leaving its buttons as the
                // only way out.
                if (Update_App_Model.force)
                    dialog.setCancelable(false);
                else
                    dialog.setCancelable(true);
            } else {
                // else you show only two option (Update and Cancel --> to close an app when force true).
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(Update_App_Model.alert_title)
                        .setMessage(Update_App_Model.alert_message)
                        .setPositiveButton("Update", null)
                        .setNegativeButton("Cancel", null)
                        .create();
                dialog.show();
                // Listeners set after show() keep the dialog from dismissing on click.
                Button updateButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
                // In this two-button form, Update only opens the store page and nothing is
                // downloaded.
                updateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        redirectStore("https://play.google.com/store/apps/details?id=" + Update_App_Model.update_store_app_id);
                    }
                });

                Button cancelButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logs the declined update the same way as the three-button Cancel.
                        FB_Utils.analytic_download_Log_Event("APP_UPDATE", false);
                        if (Update_App_Model.force) {
                            System.exit(0);
                        } else
                            dialog.cancel();
                    }
                });

                if (Update_App_Model.force)
                    dialog.setCancelable(false);
                else
                    dialog.setCancelable(true);
            }
        }
    }

    /**
     * A package counts as installed exactly when PackageManager can return its info;
     * NameNotFoundException means it is absent.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the given URL with ACTION_VIEW in a new task, letting any app that handles the link
     * take it.
     */
    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Resets the update flag before setUpdateDialog, makes this activity the current and base
     * context, and initializes the image loader. A first launch with intro pages and non-dummy
     * settings goes to IntroActivity and returns before any dialog or connectivity setup.
     * Otherwise the dialogs are built before the first connectivity check, because showAlert and
     * initApp use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.savedInstanceState = savedInstanceState;
        rl_Ads_Container=findViewById(R.id.rl_Ads_Container);
        // Cleared on each creation, so a recreated activity may show the update dialog again.
        Update_App_Model.isUpdateDialogShown = false;
        Project_Settings.current_context = MainActivity.this;
        Project_Settings.base_context = MainActivity.this;
        setUpdateDialog();
        // The image loader uses default settings and must be initialized before the album fragment
        // loads images.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);

        prefManager = new PrefManager(this);
        // Checking for first time launch
        if (prefManager.isFirstTimeLaunch() && Project_Settings.introPageModelList != null && Project_Settings.introPageModelList.size() > 0 &&
                !Settings_Model.isDummy) {
            launchIntroScreen();
            // Returning here leaves the dialog fields null; the activity is already finishing.
            return;
        } else {
            noInternetConnection = new NoInternetConnection(MainActivity.this);
            noInternetConnection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dismissing the no-internet dialog checks the network again, so while still offline
            // it reappears.
            noInternetConnection.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    checkConnectivity();
                }
            });

            app_Info_popup_dialog = new App_Information_Popup_Dialog(MainActivity.this);
            app_Info_popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            affiliate_popup_dialog = new Affiliate_Popup_Dialog(MainActivity.this, null);
            affiliate_popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            disclaimerDialog = new DisclaimerDialog(MainActivity.this);
            disclaimerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            confirmDialog = new ConfirmDialog(MainActivity.this);
            confirmDialog = new ConfirmDialog(MainActivity.this);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // FirebaseDataService gets this context before the first connectivity check, which may
            // run initApp and the popup checks that read its shared preferences.
            FirebaseDataService.getInstance().setContext(this);

            // Checks immediately, so start-up goes ahead or the no-internet dialog appears without
            // waiting for a network change.
            checkConnectivity();

            // Put in the receiver's static slot and kept in the field, so onDestroy can recognize
            // it later.
            ConnectivityReceiver.connectivityReceiverListener = connectivityListener = new ConnectivityReceiver.ConnectivityReceiverListener() {
                @Override
                public void onNetworkConnectionChanged(boolean isConnected) {
                    // Broadcasts can arrive while the activity is finishing; skipping them then
                    // avoids showing dialogs on a closing window.
                    if (!isFinishing())
                        showAlert(isConnected);
                }
            };
        }
    }

    /**
     * Finishing here means back from the intro does not return to this activity.
     */
    private void launchIntroScreen() {
        startActivity(new Intent(MainActivity.this, IntroActivity.class));
        finish();
    }

    /**
     * Handles only the storage-permission request code. The update download is not retried
     * automatically; the user is asked to tap again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Project_Settings.EXTERNAL_STORAGE_PERMISSION_CONSTANT:
                // Permission granted: ask the user to repeat the action.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Try Once Again.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Called from FirebaseDataService when data changes. It shows a toast and reruns the
     * connectivity check, which after the first load refreshes the album fragment.
     */
    @Override
    public void call_DataSetChanged() {
        Toast.makeText(getBaseContext(), "DATA SET CHANGE", Toast.LENGTH_LONG).show();
        checkConnectivity();
    }

    /**
     * Reads the current state from ConnectivityReceiver and sends it through showAlert, the same
     * path network-change broadcasts take.
     */
    private void checkConnectivity() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showAlert(isConnected);
    }

    /**
     * When connected, it hides the no-internet dialog and runs initApp once, guarded by isLoaded.
     * Later connected calls refresh the album adapter and slider only while isActive is true and
     * the fragment and its adapter exist. When offline, it shows the no-internet dialog, which
     * onCreate must have built.
     */
    public void showAlert(boolean isConnected) {
        if (isConnected) {
            if (noInternetConnection != null && noInternetConnection.isShowing()) {
                // hide() keeps the dialog and does not fire its dismiss listener, so no extra
                // connectivity check follows.
                noInternetConnection.hide();
            }
            if (!isLoaded) {
                if (!Project_Settings.dialogShown) {
                    initApp();
                } else {
                    initApp();
                }
            } else {
                if (isActive) {
                    if (albumfragment != null) {
                        if (albumfragment.mAlbumAdapter != null) {
                            albumfragment.mAlbumAdapter.notifyDataSetChanged();
                            albumfragment.createSlider();
                        }
                    }
                }
            }
        } else {
            noInternetConnection.show();
        }
    }

    /**
     * Sets isLoaded first, so this runs at most once per instance. If the YouTube key still starts
     * with the placeholder prefix, it shows a dialog whose button finishes the activity; otherwise
     * it adds the album fragment. In either case the popups follow, unless the update dialog was
     * shown.
     */
    private void initApp() {
        isLoaded = true;
        if (ApiKey.YOUTUBE_API_KEY.startsWith("YOUR_API_KEY")) {
            new AlertDialog.Builder(this)
                    .setMessage(
                            "Edit ApiKey.java and replace \"YOUR_API_KEY\" with your Applications Browser API Key")
                    .setTitle("Missing API Key")
                    .setNeutralButton("Ok, I got it!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.this.finish();
                        }
                    })
                    .create()
                    .show();
        } else {
            // On recreation the fragment manager restores the earlier fragment, so adding another
            // would stack two.
            if (savedInstanceState == null) {
                albumfragment = new AlbumViewFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container, albumfragment).commit();
            }
        }

        // The disclaimer is shown only while dialogShown is false, whereas the three popup checks
        // each require it to be true.
        if (!Update_App_Model.isUpdateDialogShown) {
            // Disclaimer Dialog Box.
            if (!Project_Settings.dialogShown)
                disclaimerDialog.show();


            // App-Information Dialog Box.
            set_App_Info_Dialog();


            // Affiliate Dialog Box.
            set_Affiliate_Dialog();

            // Ads-App Dialog Box.
            set_Ads_App_Dialog();
        }
    }

    /**
     * Back never leaves directly; it goes through confirmDialog, which first tries an interstitial
     * ad.
     */
    @Override
    public void onBackPressed() {
        confirmDialog();
    }


    private void updatePlayerSelectionOptions(Menu mMenu) {
        if (mMenu == null) {
            return;
        }
        MenuItem otherPlayerOption = mMenu.findItem(R.id.unlock_other_player);
        if (Other_Player_Unlock_Model.isOtherPlayerOption) {
            if (Project_Settings.is_Other_Player_Lock) {
                otherPlayerOption.setVisible(true);
                (mMenu.findItem(R.id.other_player)).setVisible(false);
            } else {
                otherPlayerOption.setVisible(false);
                (mMenu.findItem(R.id.other_player)).setVisible(true);
            }
        } else {
            otherPlayerOption.setVisible(false);
            (mMenu.findItem(R.id.other_player)).setVisible(false);
        }

        (mMenu.findItem(R.id.chromecast_app)).setVisible(Chromecast_Settings_Model.is_chromecast_support);
        (mMenu.findItem(R.id.purchase_restore)).setVisible(Purchase_Restore_Data.is_Purchase_Restore);
        (mMenu.findItem(R.id.app_player)).setVisible(Other_Player_Unlock_Model.isAppPlayer);
        (mMenu.findItem(R.id.web_player)).setVisible(Other_Player_Unlock_Model.isWebviewPlayer);
        if ((Settings_Model.developer_Id == null || Settings_Model.developer_Id.equalsIgnoreCase("")) &&
                (Settings_Model.more_apps_url == null || Settings_Model.more_apps_url.equalsIgnoreCase("")))
            (mMenu.findItem(R.id.more_app)).setVisible(false);

        MenuItem item = null;
        if (Project_Settings.current_Player == PlayerConstant.OTHER_PLAYER) {

            item = mMenu.findItem(R.id.other_player);

        } else if (Project_Settings.current_Player == PlayerConstant.WEB_PLAYER) {

            item = mMenu.findItem(R.id.web_player);

        } else {

            item = mMenu.findItem(R.id.app_player);
        }

        item.setChecked(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the activity active and current, then either clears and hides the banner when ads are
     * off or reloads it into the container.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Set on every resume, not only in onCreate, so it points at this activity again whenever
        // it returns to the foreground.
        Project_Settings.current_context = MainActivity.this;
        if (!Project_Settings.isAdsShown) {
            AdsUtility.clearBanner(this);
            AdsUtility.bannerAdsShown(View.GONE);
        } else {
            AdsUtility.renewAd(rl_Ads_Container, this, Admob_Settings.is_Banner_Ads);
        }
    }


    /**
     * Requests the interstitial, then shows the exit confirmation. confirmDialog exists unless
     * onCreate took the intro path.
     */
    private void confirmDialog() {
        AdsUtility.showInterstitialAdsOnConfirm();
        confirmDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so connectivity callbacks in the background do not touch the fragment's adapter.
        isActive = false;
    }

    /**
     * Same ad handling as onResume, but the banner is only hidden here, not cleared.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
        if (!Project_Settings.isAdsShown)
            AdsUtility.bannerAdsShown(View.GONE);
        else
            AdsUtility.renewAd(rl_Ads_Container, this, Admob_Settings.is_Banner_Ads);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        // Another screen may have set its own listener since; only this one's is cleared.
        if (ConnectivityReceiver.connectivityReceiverListener == connectivityListener)
            ConnectivityReceiver.connectivityReceiverListener = null;
        // The hidden dialog still counts as shown; it goes without checking the network again.
        if (noInternetConnection != null) {
            // Dropping the listener first keeps dismiss() from running checkConnectivity during
            // destruction.
            noInternetConnection.setOnDismissListener(null);
            noInternetConnection.dismiss();
        }
        super.onDestroy();
    }

}
