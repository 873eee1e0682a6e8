/*
 * Shows a scrolling list built from the satellite data kept in shared static state, with banner
 * and interstitial ads and buttons to like a Facebook page, share the app, send feedback, go back
 * and reload the data. onCreate builds the screen only when Project_Settings.satellite_Data and
 * its key/value list exist and Settings_Model.facebook_page_id is non-empty. Otherwise it asks for
 * the app's launch activity and ends the process. While open, it registers static listeners so
 * that network changes show or hide a no-internet dialog and app install or removal events re-run
 * the page-id check. onResume repeats the ad setup and that check, and onDestroy releases the
 * listeners if they are still its own.
 */
package com.tordaro.masterapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.adapter.satelliteinfo.SatelliteAdapter;
import com.tordaro.masterapp.dialogs.FeedbackDialog;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.receiver.AddRemoveAppReceiver;
import com.tordaro.masterapp.utils.AdsUtility;

public class Satellite_Info_Activity extends AppCompatActivity {
    private ImageButton btn_fb_like, btn_share_app, btn_Back, btn_feedback;
    private RelativeLayout rl_Ads_Container;
    private RecyclerView satellite_recycler_view;
    private NoInternetConnection noInternetConnection;
    private FeedbackDialog feedbackDialog;
    /**
     * Kept in fields as well as in the receivers' static slots so that onDestroy can compare by
     * identity and clear only the listener this screen installed.
     */
    private ConnectivityReceiver.ConnectivityReceiverListener connectivityReceiverListener;
    private AddRemoveAppReceiver.AddRemoveAppReceiverListener addRemoveAppReceiverListener;

    private TextView txt_Title;
    private Button btn_Refresh;
    /**
     * Set only on the normal path through onCreate, which is why onResume checks it for null
     * before notifying it.
     */
    private SatelliteAdapter satelliteAdapter;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the banner in rl_Ads_Container with the current is_Banner_Ads flag whenever the
        // activity handles a configuration change itself instead of being recreated.
        AdsUtility.renewAd(rl_Ads_Container,this, Admob_Settings.is_Banner_Ads);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and above, content is laid out behind the status bar; changeStatusBarColor
        // later gives that bar its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setContentView(R.layout.satellite_info);

        // Stores this activity in the static Project_Settings.current_context, where it stays
        // until another screen overwrites it.
        Project_Settings.current_context = Satellite_Info_Activity.this;

        AdsUtility.showInterstitialAds();
        rl_Ads_Container = findViewById(R.id.rl_Ads_Container);
        AdsUtility.renewAd(rl_Ads_Container,Satellite_Info_Activity.this,Admob_Settings.is_Banner_Ads);
        btn_fb_like = findViewById(R.id.btn_fb_like);
        btn_share_app = findViewById(R.id.btn_share_app);
        btn_feedback = findViewById(R.id.btn_feedback);
        btn_Back = findViewById(R.id.btn_Back);
        btn_Refresh = findViewById(R.id.btn_Refresh);
        txt_Title = findViewById(R.id.txt_Title);
        txt_Title.setText(Project_Settings.title_Name);

        satellite_recycler_view = findViewById(R.id.purchase_recycler_view);
        satellite_recycler_view.setHasFixedSize(true);

        // Both the data object and its key/value list must be non-null; if either is missing, the
        // matching else branch relaunches the app instead of showing an empty screen.
        if (Project_Settings.satellite_Data != null){
            if (Project_Settings.satellite_Data.satellite_key_values_list != null){
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                satellite_recycler_view.setLayoutManager(mLayoutManager);
                satellite_recycler_view.setItemAnimator(new DefaultItemAnimator());
                satelliteAdapter = new SatelliteAdapter(Satellite_Info_Activity.this, Project_Settings.satellite_Data);
                satellite_recycler_view.setAdapter(satelliteAdapter);
                // Starts the list at its first row.
                satellite_recycler_view.smoothScrollToPosition(0);

                // If facebook_page_id is null or empty, updateControl relaunches the app and exits
                // the process here, so the code below runs only when the id is set.
                updateControl();
                changeStatusBarColor();

                btn_fb_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeUs();
                    }
                });

                btn_share_app.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareApp();
                    }
                });

                btn_feedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feedback();
                    }
                });

                btn_Back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                btn_Refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows an interstitial, then asks the shared data object to reload from
                        // satellite_data_url with this activity as context. The adapter is only
                        // told to redraw in onResume.
                        AdsUtility.showInterstitialAds();
                        Project_Settings.satellite_Data.updateInformation(Project_Settings.satellite_data_url,Satellite_Info_Activity.this);
                    }
                });

                if (Settings_Model.facebook_page_id != null) {
                    if (!Settings_Model.facebook_page_id.equalsIgnoreCase("")) {
                        // One dialog per activity, with a transparent window background so that
                        // only the layout's own drawing shows. Because its dismiss listener
                        // re-checks connectivity, dismissing it while still offline makes
                        // showAlert show it again at once.
                        noInternetConnection = new NoInternetConnection(Satellite_Info_Activity.this);
                        noInternetConnection.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        noInternetConnection.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                checkConnectivity();
                            }
                        });

                        // Runs the first check right away, so the offline dialog appears on entry
                        // when there is no connection.
                        checkConnectivity();

                        // The chained assignment puts the same listener object in the static slot
                        // and in the field; onDestroy relies on that identity.
                        ConnectivityReceiver.connectivityReceiverListener = connectivityReceiverListener = new ConnectivityReceiver.ConnectivityReceiverListener() {
                            @Override
                            public void onNetworkConnectionChanged(boolean isConnected) {
                                showAlert(isConnected);
                            }
                        };

                        // On each install or removal event, updateControl re-checks the page id
                        // and restarts the app if the id has become empty.
                        AddRemoveAppReceiver.addRemoveAppReceiverListener = addRemoveAppReceiverListener = new AddRemoveAppReceiver.AddRemoveAppReceiverListener() {
                            @Override
                            public void onAddRemoveAppReceiver(Boolean isInstalled) {
                                updateControl();
                            }
                        };
                    } else {
                        // Requests the launch activity with CLEAR_TOP, then System.exit(0) ends
                        // the process, so the app starts again with its static settings reset.
                        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mStartActivity);
                        System.exit(0);
                    }
                } else {
                    Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mStartActivity);
                    System.exit(0);
                }


            }else {
                Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mStartActivity);
                System.exit(0);
            }
        }else {
            Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
            System.exit(0);
        }
    }

    private void feedback() {
        // A new dialog is created on every press rather than reused.
        feedbackDialog = new FeedbackDialog(Satellite_Info_Activity.this);
        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        feedbackDialog.show();
    }

    private void likeUs() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = getFacebookPageURL(Satellite_Info_Activity.this);
        facebookIntent.setData(Uri.parse(facebookUrl));
        startActivity(facebookIntent);
    }

    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // throws if the Facebook app is not installed
            packageManager.getPackageInfo("com.facebook.katana", 0);
            return "fb://page/"+Settings_Model.facebook_page_id;
        } catch (PackageManager.NameNotFoundException e) {
            return Settings_Model.facebook_url + Settings_Model.facebook_page_id; //normal web url
        }
    }

    private void shareApp() {
        // Sends plain text with the app name as the subject and Settings_Model.share_message as
        // the body, so any app that accepts ACTION_SEND text can receive it.
        Intent sendingIntent= new Intent();
        sendingIntent.setAction(Intent.ACTION_SEND);
        sendingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendingIntent.putExtra(Intent.EXTRA_TEXT,  Settings_Model.share_message);
        sendingIntent.setType("text/plain");
        startActivity(sendingIntent);
    }

    /**
     * Returns early only when facebook_page_id is non-null and non-empty; equalsIgnoreCase("") is
     * just an emptiness test. In every other case it relaunches the app, finishes this activity
     * and ends the process. It is called from onCreate, onResume and the install listener.
     */
    private void updateControl(){
        if (Settings_Model.facebook_page_id != null) {
            if (!Settings_Model.facebook_page_id.equalsIgnoreCase("")) {
                return;
            }
        }
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        finish();
        System.exit(0);
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    //Internet Check
    private void checkConnectivity() {
        // Reads the connection state from ConnectivityReceiver's static check rather than waiting
        // for a broadcast.
        showAlert(ConnectivityReceiver.isConnected());
    }

    /**
     * Can be called from the receiver callback as well as the UI thread, so each dialog change is
     * posted with runOnUiThread. isFinishing prevents showing or hiding the dialog on an activity
     * that is closing.
     */
    public void showAlert(boolean isConnected) {
        if (isConnected) {
            if (noInternetConnection != null && noInternetConnection.isShowing()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (!isFinishing()) {
                            // hide rather than dismiss keeps the dialog object and does not fire
                            // its dismiss listener, so no re-check loop starts when the connection
                            // returns.
                            noInternetConnection.hide();
                        }
                    }
                });
            }
        } else {
            // Shows the dialog whenever it exists; it exists only on the normal path of onCreate,
            // where facebook_page_id is set.
            if (noInternetConnection != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            noInternetConnection.show();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When ads are switched off, the banner is hidden. Otherwise it is rebuilt, so on a fresh
        // start the banner is renewed both here and in onResume.
        if (!Project_Settings.isAdsShown){
            AdsUtility.bannerAdsShown(View.GONE);
        }else {
            AdsUtility.renewAd(rl_Ads_Container,Satellite_Info_Activity.this,Admob_Settings.is_Banner_Ads);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Project_Settings.isAdsShown){
            // Clears the banner as well as hiding it, so no ad from an earlier visit stays
            // attached after ads are turned off.
            AdsUtility.clearBanner(Satellite_Info_Activity.this);
            AdsUtility.bannerAdsShown(View.GONE);
        }else {
            AdsUtility.renewAd(rl_Ads_Container,Satellite_Info_Activity.this,Admob_Settings.is_Banner_Ads);
        }
        // Re-checks the page id each time the screen returns, since settings may have changed
        // while it was in the background.
        updateControl();
        if (satelliteAdapter != null) {
            // Redraws rows from the shared data, which the Refresh button may have reloaded.
            satelliteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of the static listeners only if no newer screen has replaced them, and closes
        // the offline dialog without the re-check its dismiss listener would run.
        if (ConnectivityReceiver.connectivityReceiverListener == connectivityReceiverListener) {
            ConnectivityReceiver.connectivityReceiverListener = null;
        }
        if (AddRemoveAppReceiver.addRemoveAppReceiverListener == addRemoveAppReceiverListener) {
            AddRemoveAppReceiver.addRemoveAppReceiverListener = null;
        }
        if (noInternetConnection != null) {
            noInternetConnection.setOnDismissListener(null);
            noInternetConnection.dismiss();
        }
    }
}
