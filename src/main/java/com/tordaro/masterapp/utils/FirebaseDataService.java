/*
 * Loads the app's remote configuration into shared static model classes and tells the hosting
 * screen when that data is ready. setContext first wires the context, preferences, YouTube client
 * and callback. loadDataFromFirebase then listens to the database, copies each snapshot into the
 * models and calls firstCallData, which fetches a JSON document with GetFirstCallAsync. That
 * response fills JSON_Data and leads to loadDataFromJsonUrl, which picks the dummy, trial or
 * normal URL and fetches it with GetPocketTVAsync. defautValue overlays the models, rebuilds the
 * channel and intro lists and fills album images, some through asynchronous playlist lookups
 * counted by loadingCounter. OnDatasetChangedCallBack fires after the last lookup, or directly on
 * the failure paths the tasks handle.
 */
package com.tordaro.masterapp.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.async.GetPlaylistAsyncTask;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.CustomPlaylistModel;
import com.tordaro.masterapp.model.Display_Settings_Model;
import com.tordaro.masterapp.model.Download_Setting_Model;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.First_Call_Data;
import com.tordaro.masterapp.model.Inapp_Purchase_Settings;
import com.tordaro.masterapp.model.JSON_Data;
import com.tordaro.masterapp.model.Notice_Model;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.ads.Applovin_Ads_Model;
import com.tordaro.masterapp.model.ads.Appnext_Ads_Model;
import com.tordaro.masterapp.model.ads.Facebook_Ads_Model;
import com.tordaro.masterapp.model.ads.Google_Ads_Model;
import com.tordaro.masterapp.model.ads.Startapp_Ads_Model;
import com.tordaro.masterapp.model.firebase.FB_Display_Settings_Data;
import com.tordaro.masterapp.model.firebase.FB_Download_Settings_Data;
import com.tordaro.masterapp.model.firebase.FB_First_Call_Data;
import com.tordaro.masterapp.model.firebase.FB_Paypal_Settings_Data;
import com.tordaro.masterapp.model.firebase.FB_RateUs_For_SetupTV_Data;
import com.tordaro.masterapp.model.firebase.FB_Settings_Data;
import com.tordaro.masterapp.model.firebase.FB_Setup_TV_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Ads_Settings_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Applovin_Ads_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Appnext_Ads_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Facebook_Ads_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Google_Ads_Data;
import com.tordaro.masterapp.model.firebase.ads.FB_Startapp_Ads_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Ads_App_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Affiliate_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_App_Information_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Chromecast_Settings_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Disclaimer_Setting_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Donation_Settings_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Feedback_Settings_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Other_Player_Unlock_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Remove_Ads_Setting_Data;
import com.tordaro.masterapp.model.firebase.popup.FB_Update_App_Data;
import com.tordaro.masterapp.model.firebase.setuptv.Setup_TV_Model;
import com.tordaro.masterapp.model.firebase.stream.FB_Clone_URL_Update_Settings_Data;
import com.tordaro.masterapp.model.firebase.stream.FB_Live_Stream_Settings_Data;
import com.tordaro.masterapp.model.intropage.IntroPageModel;
import com.tordaro.masterapp.model.popup.Ads_Popup_Model;
import com.tordaro.masterapp.model.popup.Affiliate_Popup_Model;
import com.tordaro.masterapp.model.popup.App_Information_Popup_Model;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.popup.Disclaimer_Setting_Model;
import com.tordaro.masterapp.model.popup.Donation_Settings;
import com.tordaro.masterapp.model.popup.Feedback_Settings_Model;
import com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model;
import com.tordaro.masterapp.model.popup.Paypal_Settings;
import com.tordaro.masterapp.model.popup.Purchase_Restore_Data;
import com.tordaro.masterapp.model.popup.RateUs_For_SetupTV_Model;
import com.tordaro.masterapp.model.popup.Remove_Ads_Setting_Model;
import com.tordaro.masterapp.model.popup.Update_App_Model;
import com.tordaro.masterapp.model.stream.Clone_URL_Updater_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared object holds the context, preferences, parsers and pending-lookup counter used
 * by every step of the load chain. Results are not returned to callers. They are written to static
 * fields of model classes and to Project_Settings, so a screen reads those classes once
 * call_DataSetChanged has fired.
 */
public class FirebaseDataService {
    /**
     * Created lazily by getInstance and shared by every caller. A later setContext call therefore
     * replaces the context and callback for all loads that follow.
     */
    static FirebaseDataService instance = null;
    /**
     * Only setContext assigns this. The database listener, version lookup, resource reads and
     * relaunch paths all dereference it, so setContext must run before any load method.
     */
    private Context context;
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mRef;
    private Gson gson;
    /**
     * This is the context passed to setContext, cast to the interface. It is notified once album
     * images settle, or straight away when a fetch or parse fails.
     */
    private OnDatasetChangedCallBack monDatasetChangedCallBack;
    /**
     * Counts the playlist lookups started by retryDynamicImage whose results have not come back
     * yet; the callback fires only when it returns to zero. Increments happen in retryDynamicImage
     * and decrements in each task's onPostExecute, and both run on the main thread.
     */
    private int loadingCounter = 0;
    private YouTube mYoutubeDataApi;
    /**
     * The JSON factory and the transport below are fixed when the instance is created. They are
     * reused by every YouTube client that setContext builds.
     */
    private final GsonFactory mJsonFactory = new GsonFactory();
    private final HttpTransport mTransport = AndroidHttp.newCompatibleTransport();
    /**
     * A private preferences file named after the package, null until setContext runs. It holds the
     * trial start date, the last server URLs, the favourites, the player choice, the dialog flag,
     * the feedback addresses and the Setup_Tv lock flag.
     */
    public SharedPreferences share_Preferences = null;

    /**
     * Returns the shared instance, creating it on first use. Nothing is initialised here, so the
     * caller still has to call setContext before any load.
     */
    public static FirebaseDataService getInstance() {
        if (instance == null) {
            instance = new FirebaseDataService();
        }
        return instance;
    }

    /**
     * Resets the shared favourites, website URL, intro list and album list in Project_Settings to
     * empty values and creates the Gson parser. Its void return type makes it a method rather than
     * a constructor, so it runs only when called by name. setContext and storeDataLocally create
     * Gson themselves when it is still null.
     */
    public void FirebaseDataService() {
        gson = new Gson();
        Project_Settings.favorite_List_All = new ArrayList<>();
        Project_Settings.favorite_List = new FavoritelistVideos("");
        Project_Settings.website_Url = "";
        Project_Settings.introPageModelList = new ArrayList<>();
        Project_Settings.album_List = new ArrayList<>();
    }

    /**
     * Wires the dependencies the later steps need: the YouTube Data API client, the callback, the
     * legacy Firebase client, preferences, the saved player choice and the favourites. The context
     * must implement OnDatasetChangedCallBack. If it does not, the cast throws ClassCastException
     * before preferences are opened, and later load steps then fail on the null preferences.
     */
    public void setContext(Context context) {
        this.context = context;
        // The root URL can be redirected through the youtube.root.url system property and
        // otherwise uses the library default. No request initializer is passed, and the
        // application name comes from the app_name string resource.
        mYoutubeDataApi =
                new YouTube.Builder(mTransport, mJsonFactory, null)
                        .setRootUrl(System.getProperty("youtube.root.url", YouTube.DEFAULT_ROOT_URL))
                        .setApplicationName(this.context.getResources().getString(R.string.app_name))
                        .build();

        // Published through Project_Settings so that the GetPlaylistAsyncTask instances created in
        // retryDynamicImage use this same client.
        Project_Settings.yt_DataApi = mYoutubeDataApi;
        monDatasetChangedCallBack = null;
        // The context must implement OnDatasetChangedCallBack. The null assignment on the line
        // above is replaced immediately.
        monDatasetChangedCallBack = (OnDatasetChangedCallBack) context;
        // Initialises the com.firebase.client library with this context. The database reads in
        // loadDataFromFirebase use com.google.firebase.database instead.
        Firebase.setAndroidContext(context);
        // These per-package private preferences must exist before registerStartDate,
        // storeDataLocally, loadDataFromJsonUrl or any database or JSON handler reads or writes
        // them.
        share_Preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String all_favorite_list = share_Preferences.getString("All_FavoriteList", "");
        Project_Settings.dialogShown = share_Preferences.getBoolean("dialogShown", false);
        // Restores the player choice, defaulting to 1 when nothing was stored yet.
        Project_Settings.current_Player = share_Preferences.getInt("current_Player", 1);
        // A saved player is kept only while its unlock flag is on. Player 2 needs isWebviewPlayer,
        // player 3 needs isOtherPlayerOption, and any other number falls back to 1. Example: a
        // stored 3 with isOtherPlayerOption false becomes 1. The flags are read as they stand when
        // setContext runs, and later remote updates do not revisit this choice.
        if (Project_Settings.current_Player == 2) {
            if (!Other_Player_Unlock_Model.isWebviewPlayer) {
                Project_Settings.current_Player = 1;
            }
        } else if (Project_Settings.current_Player == 3) {
            if (!Other_Player_Unlock_Model.isOtherPlayerOption) {
                Project_Settings.current_Player = 1;
            }
        } else {
            Project_Settings.current_Player = 1;
        }

        // Created on demand, because the only other place that builds Gson is the
        // FirebaseDataService() method.
        if (gson == null)
            gson = new Gson();
        // An empty string means no favourites were ever stored, so the current list is kept.
        // Otherwise the JSON written by storeDataLocally is decoded into an ArrayList of
        // FavoritelistVideos. A TypeToken is used because the element type is erased at runtime.
        if (!all_favorite_list.equalsIgnoreCase("")) {
            Type listType = new TypeToken<ArrayList<FavoritelistVideos>>() {
            }.getType();
            Project_Settings.favorite_List_All = gson.fromJson(all_favorite_list, listType);
        }
    }

    /**
     * Records the first-run time and sets Project_Settings.is_Trial_Period_finish from
     * JSON_Data.trial_days. Example: with trial_days 3 and a start stored at day 0, a call at day
     * 2 leaves one day, so the trial is still on. At day 3 the difference is zero, so the trial
     * counts as finished.
     */
    private void registerStartDate() {
        Long startDate = share_Preferences.getLong("StartDate", 0);

        // A stored 0 means no start date exists yet, so the current time becomes the start and is
        // saved. Later calls reuse that saved value, so the trial is measured from the first call
        // on this preferences file.
        if (startDate == 0) {
            startDate = (new Date()).getTime();//save start date
            share_Preferences.edit().putLong("StartDate", startDate).apply();
        }

        // trial_days is converted to milliseconds and added to the start. With trial_days 0 the
        // end equals the start, so the trial is already over on the very first call.
        long endDate = startDate + (TimeUnit.DAYS.toMillis(JSON_Data.trial_days)); // creating future date using trial periods
        long diff = endDate - (new Date()).getTime(); // finding difference between end date and now

        long diffInDays = TimeUnit.MILLISECONDS.toDays(diff); // converting milliseconds to days

        // A difference of zero counts as finished, so the trial ends exactly at the end instant.
        // The flag is rewritten on every call and returns to false only if trial_days grows enough
        // to push the end past now.
        if (diff <= 0) {
            // end date has passed, so the trial is over

            Project_Settings.is_Trial_Period_finish = true;

        } else {
            // trial is on

            Project_Settings.is_Trial_Period_finish = false;
        }
    }

    /**
     * Serialises the whole favourites list to JSON and saves it under All_FavoriteList, the key
     * setContext reads back. apply updates the in-memory preferences at once and writes to disk in
     * the background.
     */
    public void storeDataLocally() {
        if (gson == null)
            gson = new Gson();
        String jsonArraylist = gson.toJson(Project_Settings.favorite_List_All);
        share_Preferences.edit().putString("All_FavoriteList", jsonArraylist).apply();
    }


    /**
     * Starts the second step of the chain by fetching First_Call_Data.url, which the database Data
     * node supplies. Both outcomes of the database listener call this. It can therefore run with a
     * URL left over from an earlier snapshot, or with none at all.
     */
    public void firstCallData() {
        // A null or empty URL skips the fetch and only shows a toast on
        // Project_Settings.current_context. In that case no callback is sent, so the screen gets
        // no completion signal from this load.
        if (First_Call_Data.url != null && !First_Call_Data.url.equalsIgnoreCase("")) {
            new GetFirstCallAsync().execute(First_Call_Data.url);
        } else {
            Toast.makeText(Project_Settings.current_context, "firstCallData Empty URL", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Third step: decides which JSON URL to load and starts GetPocketTVAsync. registerStartDate
     * runs first because the trial flag it sets chooses between the trial and normal URLs.
     */
    public void loadDataFromJsonUrl() {
        registerStartDate();
        // A URL saved in preferences wins over the in-memory JSON_Data value, which serves only as
        // the default when the key was never stored. GetFirstCallAsync saves each non-empty URL
        // before calling this method, so both usually agree.
        String jUrl = share_Preferences.getString("json_url", JSON_Data.json_url);
        if (!Project_Settings.is_Trial_Period_finish) {
            jUrl = share_Preferences.getString("trial_url", JSON_Data.trial_url);
        }
        // In dummy mode, the dummy URL is used only when dummy_version is empty or matches the
        // installed versionName, ignoring case. Example: dummy_version 1.4 with 1.5 installed
        // falls back to the trial or normal URL chosen above. With 1.4 installed, dummy_url is
        // loaded instead.
        if (JSON_Data.isDummy) {
            if (!JSON_Data.dummy_version.equalsIgnoreCase("") && !JSON_Data.dummy_version.equalsIgnoreCase(getVersionInfo())) {
                jUrl = share_Preferences.getString("json_url", JSON_Data.json_url);
                if (!Project_Settings.is_Trial_Period_finish) {
                    jUrl = share_Preferences.getString("trial_url", JSON_Data.trial_url);
                }
            } else {
                jUrl = share_Preferences.getString("dummy_url", JSON_Data.dummy_url);
            }
        }

        // If no URL was chosen, a toast is shown and the chain stops without calling the callback.
        if (jUrl != null && !jUrl.equalsIgnoreCase("")) {
            new GetPocketTVAsync().execute(jUrl);
        } else {
            Toast.makeText(Project_Settings.current_context, "loadDataFromJsonUrl Empty URL", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * First step: subscribes to the database root, copies each node under the main_identifier
     * string into the static models, then hands over to firstCallData. The listener stays
     * registered, so every later change to the database repeats this copy and the whole HTTP chain
     * after it. Each call to this method adds one more listener.
     */
    public void loadDataFromFirebase() {

        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mRef = mFirebaseDatabase.getReference();


        // Keeps the root mirrored in the local cache. The listener can therefore fire from cached
        // data before the server answers, and again once fresh data arrives.
        mRef.keepSynced(true);
        mRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // Children are matched by key, ignoring case, and unknown keys are skipped. If
                    // a node lacks a nested child or a field that is read through toString, the
                    // copy throws and ends this loop. The catch below still moves on to
                    // firstCallData, so later keys in that snapshot stay unread.
                    for (DataSnapshot child_data : dataSnapshot.child(context.getResources().getString(R.string.main_identifier)).getChildren()) {
                        String childKey = child_data.getKey();
                        if (childKey != null) {
                            if (childKey.equalsIgnoreCase("Data")) {
                                // Only the url of the Data node is used. It is the address that
                                // firstCallData fetches next.
                                First_Call_Data.url = child_data.getValue(FB_First_Call_Data.class).url;
                            } else if (childKey.equalsIgnoreCase("Admob_Settings")) {
                                // The global ad switches come from this node, and each provider's
                                // settings from a named child of it. All five provider children
                                // must exist, because a missing one yields a null object and the
                                // field copy throws.
                                FB_Ads_Settings_Data fb_ads_settings_data = child_data.getValue(FB_Ads_Settings_Data.class);
                                Admob_Settings.is_Banner_Ads = fb_ads_settings_data.is_Banner_Ads;
                                Admob_Settings.is_StreamPlayer_Banner_Ads = fb_ads_settings_data.is_StreamPlayer_Banner_Ads;
                                Admob_Settings.is_Interstitial_Ads = fb_ads_settings_data.is_Interstitial_Ads;
                                Admob_Settings.ads_Delay = fb_ads_settings_data.ads_Delay;
                                Admob_Settings.ads_On_Cancel_Delay = fb_ads_settings_data.ads_On_Cancel_Delay;
                                Admob_Settings.default_Ads = fb_ads_settings_data.default_Ads;

                                FB_Google_Ads_Data google_ads = child_data.child("google_ads").getValue(FB_Google_Ads_Data.class);
                                Google_Ads_Model.is_Banner_Ads = google_ads.is_Banner_Ads;
                                Google_Ads_Model.is_Interstitial_Ads = google_ads.is_Interstitial_Ads;
                                Google_Ads_Model.visibility_Percentage = google_ads.visibility_Percentage;
                                Google_Ads_Model.ads_app_id = google_ads.ads_app_id;
                                Google_Ads_Model.banner_ad_unit_id = google_ads.banner_ad_unit_id;
                                Google_Ads_Model.interstitial_ad_unit_id = google_ads.interstitial_ad_unit_id;
                                Google_Ads_Model.native_ad_unit_id = google_ads.native_ad_unit_id;
                                Google_Ads_Model.rewarded_video_ad_unit_id = google_ads.rewarded_video_ad_unit_id;

                                FB_Facebook_Ads_Data facebook_ads = child_data.child("facebook_ads").getValue(FB_Facebook_Ads_Data.class);
                                Facebook_Ads_Model.is_Banner_Ads = facebook_ads.is_Banner_Ads;
                                Facebook_Ads_Model.is_Interstitial_Ads = facebook_ads.is_Interstitial_Ads;
                                Facebook_Ads_Model.visibility_Percentage = facebook_ads.visibility_Percentage;
                                Facebook_Ads_Model.ads_app_id = facebook_ads.ads_app_id;
                                Facebook_Ads_Model.banner_ad_unit_id = facebook_ads.banner_ad_unit_id;
                                Facebook_Ads_Model.interstitial_ad_unit_id = facebook_ads.interstitial_ad_unit_id;

                                FB_Startapp_Ads_Data startapp_ads = child_data.child("startapp_ads").getValue(FB_Startapp_Ads_Data.class);
                                Startapp_Ads_Model.is_Banner_Ads = startapp_ads.is_Banner_Ads;
                                Startapp_Ads_Model.is_Interstitial_Ads = startapp_ads.is_Interstitial_Ads;
                                Startapp_Ads_Model.visibility_Percentage = startapp_ads.visibility_Percentage;
                                Startapp_Ads_Model.ads_app_id = startapp_ads.ads_app_id;

                                FB_Applovin_Ads_Data applovin_ads = child_data.child("applovin_ads").getValue(FB_Applovin_Ads_Data.class);
                                Applovin_Ads_Model.is_Banner_Ads = applovin_ads.is_Banner_Ads;
                                Applovin_Ads_Model.is_Interstitial_Ads = applovin_ads.is_Interstitial_Ads;
                                Applovin_Ads_Model.visibility_Percentage = applovin_ads.visibility_Percentage;
                                Applovin_Ads_Model.ads_app_id = applovin_ads.ads_app_id;

                                FB_Appnext_Ads_Data appnext_ads = child_data.child("appnext_ads").getValue(FB_Appnext_Ads_Data.class);
                                Appnext_Ads_Model.is_Banner_Ads = appnext_ads.is_Banner_Ads;
                                Appnext_Ads_Model.is_Interstitial_Ads = appnext_ads.is_Interstitial_Ads;
                                Appnext_Ads_Model.visibility_Percentage = appnext_ads.visibility_Percentage;
                                Appnext_Ads_Model.banner_ad_unit_id = appnext_ads.banner_ad_unit_id;
                                Appnext_Ads_Model.interstitial_ad_unit_id = appnext_ads.interstitial_ad_unit_id;
                                Appnext_Ads_Model.rewarded_video_ad_unit_id = appnext_ads.rewarded_video_ad_unit_id;
                            } else if (childKey.equalsIgnoreCase("Update_App")) {
                                // Like every branch below, this copies each field of the typed
                                // object straight into the static model, including nulls, so an
                                // absent database field clears the model value.
                                FB_Update_App_Data fb_update_app_data = child_data.getValue(FB_Update_App_Data.class);
                                Update_App_Model.alert_message = fb_update_app_data.alert_message;
                                Update_App_Model.alert_title = fb_update_app_data.alert_title;
                                Update_App_Model.force = fb_update_app_data.force;
                                Update_App_Model.update_current_version = fb_update_app_data.update_current_version;
                                Update_App_Model.update_required = fb_update_app_data.update_required;
                                Update_App_Model.update_store_app_id = fb_update_app_data.update_store_app_id;
                                Update_App_Model.filename = fb_update_app_data.filename;
                                Update_App_Model.website_Url = fb_update_app_data.website_Url;
                                Update_App_Model.is_system_browser = fb_update_app_data.is_system_browser;
                                Update_App_Model.download_url = fb_update_app_data.download_url;
                                Update_App_Model.progress_download_message = fb_update_app_data.progress_download_message;
                                Update_App_Model.progress_install_message = fb_update_app_data.progress_install_message;
                            } else if (childKey.equalsIgnoreCase("Donation_Settings")) {
                                FB_Donation_Settings_Data fb_donation_settings_data = child_data.getValue(FB_Donation_Settings_Data.class);
                                Donation_Settings.isDonation = fb_donation_settings_data.isDonation;
                                Donation_Settings.donation_title = fb_donation_settings_data.donation_title;
                                Donation_Settings.initial_donation_message = fb_donation_settings_data.initial_donation_message;
                                Donation_Settings.donation_image_url = fb_donation_settings_data.donation_image_url;
                                Donation_Settings.donation_url = fb_donation_settings_data.donation_url;
                                Donation_Settings.is_system_browser = fb_donation_settings_data.is_system_browser;
                            } else if (childKey.equalsIgnoreCase("Paypal_Settings")) {
                                FB_Paypal_Settings_Data fb_paypal_settings_data = child_data.getValue(FB_Paypal_Settings_Data.class);
                                Paypal_Settings.currency = fb_paypal_settings_data.currency;
                                Paypal_Settings.transaction_text = fb_paypal_settings_data.transaction_text;
                                Paypal_Settings.paypal_client_id = fb_paypal_settings_data.paypal_client_id;
                            } else if (childKey.equalsIgnoreCase("Ads_Popup")) {
                                FB_Ads_App_Data fb_ads_app_data = child_data.getValue(FB_Ads_App_Data.class);
                                Ads_Popup_Model.ads_remind_id = fb_ads_app_data.ads_remind_id;
                                Ads_Popup_Model.ads_description = fb_ads_app_data.ads_description;
                                Ads_Popup_Model.ads_app_package_id = fb_ads_app_data.ads_app_package_id;
                                Ads_Popup_Model.ads_title = fb_ads_app_data.ads_title;
                                Ads_Popup_Model.ads_thumbnail_url = fb_ads_app_data.ads_thumbnail_url;
                                Ads_Popup_Model.ads_website_url = fb_ads_app_data.ads_website_url;
                                Ads_Popup_Model.download_url = fb_ads_app_data.download_url;
                                Ads_Popup_Model.filename = fb_ads_app_data.filename;
                                Ads_Popup_Model.ads_download_popup_title = fb_ads_app_data.ads_download_popup_title;
                                Ads_Popup_Model.ads_download_popup_description = fb_ads_app_data.ads_download_popup_description;
                                Ads_Popup_Model.progress_download_message = fb_ads_app_data.progress_download_message;
                                Ads_Popup_Model.progress_install_message = fb_ads_app_data.progress_install_message;
                                Ads_Popup_Model.is_system_browser = fb_ads_app_data.is_system_browser;
                            } else if (childKey.equalsIgnoreCase("Feedback_Setting")) {
                                FB_Feedback_Settings_Data fb_feedback_settings_data = child_data.getValue(FB_Feedback_Settings_Data.class);
                                Feedback_Settings_Model.feedback_Title = fb_feedback_settings_data.feedback_Title;
                                Feedback_Settings_Model.feedback_Email = fb_feedback_settings_data.feedback_Email;
                                Feedback_Settings_Model.feedback_CC_Email = fb_feedback_settings_data.feedback_CC_Email;
                                Feedback_Settings_Model.feedback_Subject = fb_feedback_settings_data.feedback_Subject;
                                Feedback_Settings_Model.feedback_Message = fb_feedback_settings_data.feedback_Message;
                                Feedback_Settings_Model.initial_Feedback_Text = fb_feedback_settings_data.initial_Feedback_Text;

                                // Unlike the other values in this handler, the feedback addresses
                                // are also saved to preferences, so they are available without a
                                // fresh load.
                                SharedPreferences.Editor editor_share = share_Preferences.edit();
                                editor_share.putString("feedback_Email", Feedback_Settings_Model.feedback_Email);
                                editor_share.putString("feedback_CC_Email", Feedback_Settings_Model.feedback_CC_Email);
                                editor_share.apply();
                            } else if (childKey.equalsIgnoreCase("Display_Settings")) {
                                FB_Display_Settings_Data display_settings_data = child_data.getValue(FB_Display_Settings_Data.class);
                                Display_Settings_Model.main_L_Mob = display_settings_data.main_L_Mob;
                                Display_Settings_Model.main_L_Tab = display_settings_data.main_L_Tab;
                                Display_Settings_Model.main_P_Mob = display_settings_data.main_P_Mob;
                                Display_Settings_Model.main_P_Tab = display_settings_data.main_P_Tab;
                                Display_Settings_Model.sub_L_Mob = display_settings_data.sub_L_Mob;
                                Display_Settings_Model.sub_L_Tab = display_settings_data.sub_L_Tab;
                                Display_Settings_Model.sub_P_Mob = display_settings_data.sub_P_Mob;
                                Display_Settings_Model.sub_P_Tab = display_settings_data.sub_P_Tab;
                                Display_Settings_Model.is_Hd_Banner = display_settings_data.is_Hd_Banner;
                                Display_Settings_Model.is_Hd_Thumbnail = display_settings_data.is_Hd_Thumbnail;
                                Display_Settings_Model.main_Banner_Duration = display_settings_data.main_Banner_Duration;
                                Display_Settings_Model.sub_Banner_Duration = display_settings_data.sub_Banner_Duration;
                                Display_Settings_Model.is_Main_Banner_Text = display_settings_data.is_Main_Banner_Text;
                                Display_Settings_Model.is_Sub_Banner_Text = display_settings_data.is_Sub_Banner_Text;
                                Display_Settings_Model.main_Grid_Margin = display_settings_data.main_Grid_Margin;
                                Display_Settings_Model.sub_Grid_Margin = display_settings_data.sub_Grid_Margin;
                                Display_Settings_Model.main_Banner_Height = display_settings_data.main_Banner_Height;
                                Display_Settings_Model.sub_Banner_Height = display_settings_data.sub_Banner_Height;
                                Display_Settings_Model.is_Main_Banner = display_settings_data.is_Main_Banner;
                                Display_Settings_Model.is_Sub_Banner = display_settings_data.is_Sub_Banner;
                                Display_Settings_Model.default_Banner_Url = display_settings_data.default_Banner_Url;
                                Display_Settings_Model.default_Thumbnail_Url = display_settings_data.default_Thumbnail_Url;
                            } else if (childKey.equalsIgnoreCase("RateUs_Settings")) {
                                FB_RateUs_For_SetupTV_Data fb_rateUs_for_setupTV_data = child_data.getValue(FB_RateUs_For_SetupTV_Data.class);
                                RateUs_For_SetupTV_Model.delay_Activation_Milisecond = fb_rateUs_for_setupTV_data.delay_Activation_Milisecond;
                                RateUs_For_SetupTV_Model.initial_rateus_message = fb_rateUs_for_setupTV_data.initial_rateus_message;
                                RateUs_For_SetupTV_Model.sucess_rateus_message = fb_rateUs_for_setupTV_data.sucess_rateus_message;
                            } else if (childKey.equalsIgnoreCase("Setup_Tv")) {
                                FB_Setup_TV_Data setup_tv_data = child_data.getValue(FB_Setup_TV_Data.class);
                                // A lock value already saved in preferences overrides the server
                                // value. The server's is_Lock is used only as the default when the
                                // key is absent.
                                Setup_TV_Model.is_Lock = share_Preferences.getBoolean("is_Lock", setup_tv_data.is_Lock);
                                Setup_TV_Model.is_success_setup_btn_open_app = setup_tv_data.is_success_setup_btn_open_app;
                                Setup_TV_Model.app_already_dialog_title = setup_tv_data.app_already_dialog_title;
                                Setup_TV_Model.lock_title = setup_tv_data.lock_title;
                                Setup_TV_Model.lock_message = setup_tv_data.lock_message;
                                Setup_TV_Model.lock_btn_name = setup_tv_data.lock_btn_name;
                                Setup_TV_Model.app_already_dialog_message = setup_tv_data.app_already_dialog_message;
                                Setup_TV_Model.filename = setup_tv_data.filename;
                                Setup_TV_Model.progress_download_message = setup_tv_data.progress_download_message;
                                Setup_TV_Model.progress_install_message = setup_tv_data.progress_install_message;
                                Setup_TV_Model.video_btn_title = setup_tv_data.video_btn_title;
                                Setup_TV_Model.page_Color = setup_tv_data.page_Color;
                                Setup_TV_Model.setup_btn_Color = setup_tv_data.setup_btn_Color;
                                Setup_TV_Model.intro_btn_Color = setup_tv_data.intro_btn_Color;
                                Setup_TV_Model.video_btn_Color = setup_tv_data.video_btn_Color;
                                Setup_TV_Model.texture_Bg_url = setup_tv_data.texture_Bg_url;
                                Setup_TV_Model.is_texture_centercrop = setup_tv_data.is_texture_centercrop;
                            } else if (childKey.equalsIgnoreCase("Settings")) {
                                // Copies the app-wide settings, including isDummy and
                                // dummy_version, which the dummy check after the loop reads.
                                FB_Settings_Data settings_data = child_data.getValue(FB_Settings_Data.class);
                                // Because of toString, a missing facebook_page_id throws here
                                // rather than storing null, which ends the loop through the catch.
                                Settings_Model.facebook_page_id = settings_data.facebook_page_id.toString();
                                Settings_Model.is_Trial_Version = settings_data.is_Trial_Version;
                                Settings_Model.trial_Version_Text = settings_data.trial_Version_Text;
                                Settings_Model.isDummy = settings_data.isDummy;
                                Settings_Model.more_apps_url = settings_data.more_apps_url;
                                Settings_Model.developer_Id = settings_data.developer_Id;
                                Settings_Model.dummyURL = settings_data.dummyURL;
                                Settings_Model.package_Id = settings_data.package_Id;
                                Settings_Model.share_message = settings_data.share_message;
                                Settings_Model.dummy_version = settings_data.dummy_version;
                                Settings_Model.facebook_url = settings_data.facebook_url;
                                Settings_Model.texture_Bg_url = settings_data.texture_Bg_url;
                                Settings_Model.is_texture_centercrop = settings_data.is_texture_centercrop;
                            } else if (childKey.equalsIgnoreCase("Live_Streams_Setting")) {
                                FB_Live_Stream_Settings_Data live_stream_settings_data = child_data.getValue(FB_Live_Stream_Settings_Data.class);
                                Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl = live_stream_settings_data.isAutoTokenUrlFromMainUrl;
                                Live_Streams_Setting_Model.mainUrl = live_stream_settings_data.mainUrl;
                                Live_Streams_Setting_Model.mainPass = live_stream_settings_data.mainPass;
                                Live_Streams_Setting_Model.channel_not_play_error_message = live_stream_settings_data.channel_not_play_error_message;
                                Live_Streams_Setting_Model.loginUrl = live_stream_settings_data.loginUrl;
                                Live_Streams_Setting_Model.Password = live_stream_settings_data.Password;
                                Live_Streams_Setting_Model.loginUrlNew = live_stream_settings_data.loginUrlNew;
                                Live_Streams_Setting_Model.PasswordNew = live_stream_settings_data.PasswordNew;
                                Live_Streams_Setting_Model.eboundUrl = live_stream_settings_data.eboundUrl;
                                Live_Streams_Setting_Model.HelloLogin = live_stream_settings_data.HelloLogin;
                                Live_Streams_Setting_Model.HelloUrl = live_stream_settings_data.HelloUrl;
                                Live_Streams_Setting_Model.HelloUrl1 = live_stream_settings_data.HelloUrl1;
                                Live_Streams_Setting_Model.PasswordHello = live_stream_settings_data.PasswordHello;
                                Live_Streams_Setting_Model.LiveTvUrl = live_stream_settings_data.LiveTvUrl;
                                Live_Streams_Setting_Model.LiveTvLogin = live_stream_settings_data.LiveTvLogin;
                                Live_Streams_Setting_Model.PasswordLiveTv = live_stream_settings_data.PasswordLiveTv;
                                Live_Streams_Setting_Model.nexgtvUrl = live_stream_settings_data.nexgtvUrl;
                                Live_Streams_Setting_Model.nexgtvToken = live_stream_settings_data.nexgtvToken;
                                Live_Streams_Setting_Model.nexgtvPass = live_stream_settings_data.nexgtvPass;
                                Live_Streams_Setting_Model.dhamaka_main_url = live_stream_settings_data.dhamaka_main_url;
                                Live_Streams_Setting_Model.dhamaka_main_password = live_stream_settings_data.dhamaka_main_password;
                                Live_Streams_Setting_Model.dhamaka_encode_url = live_stream_settings_data.dhamaka_encode_url;
                                Live_Streams_Setting_Model.dhamaka_encode_password = live_stream_settings_data.dhamaka_encode_password;

                                // The URL list is replaced, not appended to, on every snapshot.
                                // Each child contributes the string form of its url field, so a
                                // child without url throws.
                                Live_Streams_Setting_Model.dhamakatvUrl = new ArrayList<>();
                                for (DataSnapshot url_list : child_data.child("dhamakatvUrl").getChildren()) {
                                    Live_Streams_Setting_Model.dhamakatvUrl.add(url_list.child("url").getValue().toString());
                                }
                            } else if (childKey.equalsIgnoreCase("Clone_URL_Updater")) {
                                FB_Clone_URL_Update_Settings_Data url_update_data = child_data.getValue(FB_Clone_URL_Update_Settings_Data.class);
                                Clone_URL_Updater_Model.diltv_URL = url_update_data.diltv_URL;
                                Clone_URL_Updater_Model.swift_URL = url_update_data.swift_URL;
                            } else if (childKey.equalsIgnoreCase("Chromecast_Setting")) {
                                FB_Chromecast_Settings_Data chromecast_settings_data = child_data.getValue(FB_Chromecast_Settings_Data.class);
                                Chromecast_Settings_Model.cast_agent = chromecast_settings_data.cast_agent;
                                Chromecast_Settings_Model.cast_referer = chromecast_settings_data.cast_referer;
                                Chromecast_Settings_Model.cast_package_name = chromecast_settings_data.cast_package_name;
                                Chromecast_Settings_Model.progress_download_message = chromecast_settings_data.progress_download_message;
                                Chromecast_Settings_Model.progress_install_message = chromecast_settings_data.progress_install_message;
                                Chromecast_Settings_Model.filename = chromecast_settings_data.filename;

                                Chromecast_Settings_Model.initial_cast_message = chromecast_settings_data.initial_cast_message;
                                Chromecast_Settings_Model.success_cast_message = chromecast_settings_data.success_cast_message;
                                Chromecast_Settings_Model.cast_guide_image_url = chromecast_settings_data.cast_guide_image_url;
                                Chromecast_Settings_Model.download_url = chromecast_settings_data.download_url;
                            } else if (childKey.equalsIgnoreCase("App_Download_Setting")) {
                                FB_Download_Settings_Data fb_download_settings_data = child_data.getValue(FB_Download_Settings_Data.class);

                                Download_Setting_Model.filename = fb_download_settings_data.filename;
                                Download_Setting_Model.progress_download_message = fb_download_settings_data.progress_download_message;
                                Download_Setting_Model.progress_install_message = fb_download_settings_data.progress_install_message;
                                Download_Setting_Model.popup_title = fb_download_settings_data.popup_title;
                                Download_Setting_Model.popup_description = fb_download_settings_data.popup_description;
                            } else if (childKey.equalsIgnoreCase("App_Information_Popup")) {
                                FB_App_Information_Data fb_app_information_data = child_data.getValue(FB_App_Information_Data.class);
                                App_Information_Popup_Model.info_remind_id = fb_app_information_data.info_remind_id;
                                App_Information_Popup_Model.info_initial_description = fb_app_information_data.info_initial_description;
                                App_Information_Popup_Model.info_title = fb_app_information_data.info_title;
                                App_Information_Popup_Model.info_guide_image_url = fb_app_information_data.info_guide_image_url;
                            } else if (childKey.equalsIgnoreCase("Affiliate_Popup")) {
                                FB_Affiliate_Data fb_affiliate_data = child_data.getValue(FB_Affiliate_Data.class);
                                Affiliate_Popup_Model.affiliate_btn_name = fb_affiliate_data.affiliate_btn_name;
                                Affiliate_Popup_Model.affiliate_dialog_title = fb_affiliate_data.affiliate_dialog_title;
                                Affiliate_Popup_Model.affiliate_product_image_url = fb_affiliate_data.affiliate_product_image_url;
                                Affiliate_Popup_Model.affiliate_product_title = fb_affiliate_data.affiliate_product_title;
                                Affiliate_Popup_Model.affiliate_remind_id = fb_affiliate_data.affiliate_remind_id;
                                Affiliate_Popup_Model.affiliate_product_url = fb_affiliate_data.affiliate_product_url;
                                Affiliate_Popup_Model.is_system_browser = fb_affiliate_data.is_system_browser;
                            } else if (childKey.equalsIgnoreCase("Remove_Ads_Setting")) {
                                FB_Remove_Ads_Setting_Data fb_remove_ads_setting_data = child_data.getValue(FB_Remove_Ads_Setting_Data.class);
                                Remove_Ads_Setting_Model.is_Inapp_Purchase = fb_remove_ads_setting_data.is_Inapp_Purchase;
                                Remove_Ads_Setting_Model.is_Share = fb_remove_ads_setting_data.is_Share;
                                Remove_Ads_Setting_Model.is_Rate = fb_remove_ads_setting_data.is_Rate;
                                Remove_Ads_Setting_Model.inapp_base64EncodedPublicKey = fb_remove_ads_setting_data.inapp_base64EncodedPublicKey;
                                Remove_Ads_Setting_Model.inapp_remove_ads_sku = fb_remove_ads_setting_data.inapp_remove_ads_sku;
                                Remove_Ads_Setting_Model.initial_remove_ads_message = fb_remove_ads_setting_data.initial_remove_ads_message;
                                Remove_Ads_Setting_Model.success_remove_ads_message = fb_remove_ads_setting_data.success_remove_ads_message;
                                Remove_Ads_Setting_Model.success_remove_ads_Permanent_message = fb_remove_ads_setting_data.success_remove_ads_Permanent_message;
                                Remove_Ads_Setting_Model.delay_Activation_Milisecond = fb_remove_ads_setting_data.delay_Activation_Milisecond;
                                Remove_Ads_Setting_Model.parsing_from_package_id = fb_remove_ads_setting_data.parsing_from_package_id;
                            } else if (childKey.equalsIgnoreCase("Other_Player_Unlock")) {
                                // Sets isOtherPlayerOption, which setContext consults when
                                // restoring player 3. This handler does not set isWebviewPlayer,
                                // which only the JSON path reads.
                                FB_Other_Player_Unlock_Data fb_other_player_unlock_data = child_data.getValue(FB_Other_Player_Unlock_Data.class);

                                Other_Player_Unlock_Model.isOtherPlayerOption = fb_other_player_unlock_data.isOtherPlayerOption;
                                Other_Player_Unlock_Model.is_Inapp_Purchase = fb_other_player_unlock_data.is_Inapp_Purchase;
                                Other_Player_Unlock_Model.inapp_base64EncodedPublicKey = fb_other_player_unlock_data.inapp_base64EncodedPublicKey;
                                Other_Player_Unlock_Model.inapp_other_player_sku = fb_other_player_unlock_data.inapp_other_player_sku;
                                Other_Player_Unlock_Model.initial_other_player_message = fb_other_player_unlock_data.initial_other_player_message;
                                Other_Player_Unlock_Model.success_other_player_Permanent_message = fb_other_player_unlock_data.success_other_player_Permanent_message;
                                Other_Player_Unlock_Model.other_player_image_url = fb_other_player_unlock_data.other_player_image_url;
                                Other_Player_Unlock_Model.parsing_from_package_id = fb_other_player_unlock_data.parsing_from_package_id;


                            } else if (childKey.equalsIgnoreCase("Disclaimer_Setting")) {
                                FB_Disclaimer_Setting_Data fb_disclaimer_setting_data = child_data.getValue(FB_Disclaimer_Setting_Data.class);

                                Disclaimer_Setting_Model.initial_disclaimer_message = fb_disclaimer_setting_data.initial_disclaimer_message;
                            } else if (childKey.equalsIgnoreCase("Channel_List")) {
                                // The shared list is cleared and then replaced by the list getMenu
                                // returns, which is the same object filled in place. Albums loaded
                                // here are not passed to retryDynamicImage, so only the JSON path
                                // fills their images.
                                Project_Settings.album_List.clear();
                                Project_Settings.album_List = getMenu(child_data, Project_Settings.album_List);
                            } else if (childKey.equalsIgnoreCase("Intro_Slider")) {
                                // The intro pages are cleared and rebuilt the same way through
                                // getIntroList.
                                Project_Settings.introPageModelList.clear();
                                Project_Settings.introPageModelList = getIntroList(child_data, Project_Settings.introPageModelList);
                            }

                        }
                    }

                    // Runs after all nodes are copied, so it sees the final isDummy and
                    // dummy_version. A non-empty dummy_version that differs from the installed
                    // versionName turns dummy mode off. An empty or matching one keeps dummy mode
                    // on and forces interstitial and banner ads off, delays of 200 and 100, and a
                    // fixed facebook_page_id. defautValue repeats this check after its own
                    // overlay.
                    if (Settings_Model.isDummy) {
                        if (!Settings_Model.dummy_version.equalsIgnoreCase("") && !Settings_Model.dummy_version.equalsIgnoreCase(getVersionInfo())) {
                            Settings_Model.isDummy = false;
                        } else {
                            Admob_Settings.is_Interstitial_Ads = false;
                            Admob_Settings.is_Banner_Ads = false;
                            Admob_Settings.ads_Delay = 200;
                            Admob_Settings.ads_On_Cancel_Delay = 100;
                            Settings_Model.facebook_page_id = "000000000";
                        }
                    }
                    // The chain always continues once a snapshot has been processed, whatever it
                    // contained.
                    firstCallData();
                } catch (RuntimeException | Error e) {
                    // RuntimeException and Error are both caught, so a malformed node still lets
                    // the HTTP chain run with whatever was copied before the failure.
                    firstCallData();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled or denied read also continues the chain, using any
                // First_Call_Data.url set earlier in this process.
                firstCallData();
            }
        });


        // This is logged as soon as the listener is registered, before any data arrives.
        Log.d("Jump : ", "True");
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails. Both
     * dummy checks compare this value with dummy_version, ignoring case.
     */
    private String getVersionInfo() {
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Sorts albums in place by ascending id; for example, ids 7, 2, 5 become 2, 5, 7. The ids are
     * unboxed, so a null id throws NullPointerException.
     */
    private void sortToAscending(List<Album> al) {
        Collections.sort(al, new Comparator<Album>() {
            @Override
            public int compare(Album o1, Album o2) {
                Integer i1 = o1.getId();
                Integer i2 = o2.getId();
                return i1 - i2;
            }
        });
    }

    /**
     * Fills thumbnail and banner URLs for each top-level album whose auto_thumbnail or auto_banner
     * flag is set; nested sub albums are not visited. Sources are tried in order: search keyword,
     * playlist id, single video id, first custom playlist entry, then the fallbacks. The first two
     * start GetPlaylistAsyncTask and finish in handleGetDynamicImageResult, while the others set
     * URLs at once. The callback fires here only when no lookup was started.
     */
    private void retryDynamicImage(List<Album> al) {
        for (int index = 0; index < al.size(); index++) {
            final Album final_Album = al.get(index);
            // The fallback is the album's own URL when it is non-empty, otherwise the display
            // default. In the keyword and playlist cases the fallbacks are applied immediately, so
            // the album shows an image while its lookup runs.
            String final_thumbnail_url = Display_Settings_Model.default_Thumbnail_Url;
            String final_banner_url = Display_Settings_Model.default_Banner_Url;
            if (!final_Album.getThumbnail_url().equalsIgnoreCase("")) {
                final_thumbnail_url = final_Album.getThumbnail_url();
            }

            if (!final_Album.getBanner_url().equalsIgnoreCase("")) {
                final_banner_url = final_Album.getBanner_url();
            }
            // Albums with neither flag set keep the URLs parsed from the data.
            if (final_Album.getAuto_thumbnail() || final_Album.getAuto_Banner()) {
                if (final_Album.getAuto_thumbnail()) {
                    final_Album.setThumbnail_url(final_thumbnail_url);
                }
                if (final_Album.getAuto_Banner()) {
                    final_Album.setBanner_url(final_banner_url);
                }
                // A search keyword takes precedence over a playlist id. The task receives the
                // keyword in its constructor and the playlist id as its execute argument, and both
                // results go to handleGetDynamicImageResult.
                if (!final_Album.getSearch_Keyword().equalsIgnoreCase("")) {
                    // Every increment happens in this loop on the main thread, before any task's
                    // onPostExecute can run. The count is therefore complete before the first
                    // decrement, so zero cannot be reached while a lookup is still pending.
                    loadingCounter++;
                    new GetPlaylistAsyncTask(Project_Settings.yt_DataApi, final_Album.getSearch_Keyword()) {
                        @Override
                        public void onPostExecute(Pair<String, List<Video>> playlistVideos) {
                            handleGetDynamicImageResult(final_Album, playlistVideos);
                        }
                    }.execute(new String[]{final_Album.getPlaylistID()});
                } else if (!final_Album.getPlaylistID().equalsIgnoreCase("")) {
                    // For a playlist lookup without a keyword, an empty string is passed as the
                    // keyword.
                    loadingCounter++;
                    new GetPlaylistAsyncTask(Project_Settings.yt_DataApi, "") {
                        @Override
                        public void onPostExecute(Pair<String, List<Video>> playlistVideos) {
                            handleGetDynamicImageResult(final_Album, playlistVideos);
                        }
                    }.execute(new String[]{final_Album.getPlaylistID()});
                } else if (!final_Album.getYoutube_video_id().equalsIgnoreCase("")) {
                    String final_thumbnail_Video_url;
                    String final_banner_Video_url;
                    if (Display_Settings_Model.is_Hd_Thumbnail) {
                        if (final_Album.getAuto_thumbnail()) {
                            final_thumbnail_Video_url = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/sddefault.jpg";
                        } else {
                            final_thumbnail_Video_url = final_thumbnail_url;
                        }
                    } else {
                        if (final_Album.getAuto_thumbnail()) {
                            final_thumbnail_Video_url = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/mqdefault.jpg";
                        } else {
                            final_thumbnail_Video_url = final_thumbnail_url;
                        }

                    }

                    if (Display_Settings_Model.is_Hd_Banner) {
                        if (final_Album.getAuto_Banner()) {
                            final_banner_Video_url = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/sddefault.jpg";
                        } else {
                            final_banner_Video_url = final_banner_url;
                        }
                    } else {
                        if (final_Album.getAuto_Banner()) {
                            final_banner_Video_url = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/mqdefault.jpg";
                        } else {
                            final_banner_Video_url = final_banner_url;
                        }
                    }
                    final_Album.setThumbnail_url(final_thumbnail_Video_url);
                    final_Album.setBanner_url(final_banner_Video_url);
                } else if (!final_Album.getCustom_id().equalsIgnoreCase("")) {
                    // For a custom list, the first entry's video id stands in for the album, that
                    // entry being first under the comparator used when the list was built. A null
                    // or empty list gives both sides their fallbacks.
                    String final_thumbnail_Video_url;
                    String final_banner_Video_url;
                    if (final_Album.getCustom_Playlist() != null && final_Album.getCustom_Playlist().size() > 0) {
                        CustomPlaylistModel custom_model = final_Album.getCustom_Playlist().get(0);
                        if (Display_Settings_Model.is_Hd_Thumbnail) {
                            if (final_Album.getAuto_thumbnail()) {
                                final_thumbnail_Video_url = "https://img.youtube.com/vi/" + custom_model.getVideoID() + "/sddefault.jpg";
                            } else {
                                final_thumbnail_Video_url = final_thumbnail_url;
                            }
                        } else {
                            if (final_Album.getAuto_thumbnail()) {
                                final_thumbnail_Video_url = "https://img.youtube.com/vi/" + custom_model.getVideoID() + "/mqdefault.jpg";
                            } else {
                                final_thumbnail_Video_url = final_thumbnail_url;
                            }

                        }

                        if (Display_Settings_Model.is_Hd_Banner) {
                            if (final_Album.getAuto_Banner()) {
                                final_banner_Video_url = "https://img.youtube.com/vi/" + custom_model.getVideoID() + "/sddefault.jpg";
                            } else {
                                final_banner_Video_url = final_banner_url;
                            }
                        } else {
                            if (final_Album.getAuto_Banner()) {
                                final_banner_Video_url = "https://img.youtube.com/vi/" + custom_model.getVideoID() + "/mqdefault.jpg";
                            } else {
                                final_banner_Video_url = final_banner_url;
                            }
                        }
                    } else {
                        final_thumbnail_Video_url = final_thumbnail_url;
                        final_banner_Video_url = final_banner_url;
                    }
                    final_Album.setThumbnail_url(final_thumbnail_Video_url);
                    final_Album.setBanner_url(final_banner_Video_url);
                } else {
                    // With no usable source, both sides take their fallbacks. As a result, an
                    // empty URL on the side whose auto flag is off also receives the display
                    // default.
                    final_Album.setThumbnail_url(final_thumbnail_url);
                    final_Album.setBanner_url(final_banner_url);
                }
            }
        }
        // With no lookup pending, the data is complete now. If lookups were started,
        // handleGetDynamicImageResult sends the callback after the last one.
        if (loadingCounter == 0 && (monDatasetChangedCallBack != null)) {
            monDatasetChangedCallBack.call_DataSetChanged();
        }
    }

    /**
     * Runs on the main thread from each lookup's onPostExecute. It uses the first returned video
     * as the album's image source and rewrites only the sides whose auto flag is set. It then
     * clears both auto flags, so a later retryDynamicImage pass skips this album, and signals when
     * this was the last pending lookup.
     */
    private void handleGetDynamicImageResult(Album al, Pair<String, List<Video>> playlistVideos) {

        String final_thumbnail_Video_url = al.getThumbnail_url();
        String final_banner_Video_url = al.getBanner_url();

        // A null pair, a null list or an empty list keeps the fallback URLs that retryDynamicImage
        // already set.
        if (playlistVideos != null && playlistVideos.second != null && playlistVideos.second.size() > 0) {
            Video first_video = playlistVideos.second.get(0);
            if (Display_Settings_Model.is_Hd_Thumbnail) {
                if (al.getAuto_thumbnail()) {
                    final_thumbnail_Video_url = "https://img.youtube.com/vi/" + first_video.getId() + "/sddefault.jpg";
                }
            } else {
                if (al.getAuto_thumbnail()) {
                    final_thumbnail_Video_url = "https://img.youtube.com/vi/" + first_video.getId() + "/mqdefault.jpg";
                }
            }

            if (Display_Settings_Model.is_Hd_Banner) {
                if (al.getAuto_Banner()) {
                    final_banner_Video_url = "https://img.youtube.com/vi/" + first_video.getId() + "/sddefault.jpg";
                }
            } else {
                if (al.getAuto_Banner()) {
                    final_banner_Video_url = "https://img.youtube.com/vi/" + first_video.getId() + "/mqdefault.jpg";
                }
            }

        }

        // Both flags are cleared even when no video came back, so a failed lookup is not retried
        // for this album on a later pass.
        al.setAuto_thumbnail(false);
        al.setAuto_banner(false);
        al.setThumbnail_url(final_thumbnail_Video_url);
        al.setBanner_url(final_banner_Video_url);
        // Example: three albums start lookups, so the counter is 3. Results arriving in any order
        // bring it to 2, 1, then 0, and only the third result sends the callback.
        loadingCounter--;
        if (loadingCounter == 0 && (monDatasetChangedCallBack != null)) {
            monDatasetChangedCallBack.call_DataSetChanged();
        }

    }

    /**
     * Walks a database node recursively and appends every intro page it can build to intro_List,
     * the same list it returns. Within one node, known keys fill a single IntroPageModel, and any
     * other key is treated as a nested node and walked with the same list. When a node's own
     * fields form a valid page, that page is added and the list is re-sorted with
     * IntroPageModel.intro_id.
     */
    private List<IntroPageModel> getIntroList(DataSnapshot intro_childDataSnapshot, List<IntroPageModel> intro_List) {

        if (intro_childDataSnapshot != null && intro_childDataSnapshot.hasChildren()) {
            IntroPageModel introPageModel = null;
            for (DataSnapshot datasnapshot : intro_childDataSnapshot.getChildren()) {
                // A model is created on the first child even for a pure container node. Without an
                // id field it is never added, so containers contribute only through the recursion.
                if (introPageModel == null) {
                    introPageModel = new IntroPageModel();
                }
                switch (datasnapshot.getKey()) {
                    case "id":
                        // The database returns whole numbers as Long, so the value is unboxed to
                        // long and narrowed to int. A decimal or string id throws
                        // ClassCastException, which the listener's catch absorbs.
                        introPageModel.setId((int) (long) intro_childDataSnapshot.child(datasnapshot.getKey()).getValue());
                        break;
                    case "title":
                        introPageModel.setTitle(intro_childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "initial_desc":
                        introPageModel.setDesc(intro_childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "img_Url":
                        introPageModel.setImg_Url(intro_childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "page_Color":
                        introPageModel.setPage_Color(intro_childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "dot_Active_Color":
                        introPageModel.setDot_Active_Color(intro_childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "dot_InActive_Color":
                        introPageModel.setDot_InActive_Color(intro_childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    default:
                        // Example: Intro_Slider has children p1 and p2, each holding id, title and
                        // other fields. At the top level p1 and p2 are unknown keys, so each is
                        // walked. The top-level model has no id and is dropped, while p1 and p2
                        // each add their own page.
                        getIntroList(datasnapshot, intro_List);
                        break;
                }

            }
            // A page is kept when it has an id and any of these: title, description and image
            // together; a page colour; or both dot colours. Because && binds tighter than ||, the
            // condition groups this way.
            if (introPageModel != null && introPageModel.getId() != null) {
                if (!introPageModel.getTitle().equalsIgnoreCase("") && !introPageModel.getDesc().equalsIgnoreCase("") && !introPageModel.getImg_Url().equalsIgnoreCase("")
                        || (!introPageModel.getPage_Color().equalsIgnoreCase("")) || (!introPageModel.getDot_Active_Color().equalsIgnoreCase("") && !introPageModel.getDot_InActive_Color().equalsIgnoreCase(""))) {
                    intro_List.add(introPageModel);
                    // Sorting after each add keeps the list ordered regardless of the order in
                    // which nodes are visited.
                    Collections.sort(intro_List, IntroPageModel.intro_id);
                }
            }

            return intro_List;
        }
        return intro_List;
    }

    /**
     * Database counterpart of getJsonMenu. It walks a node recursively, builds at most one Album
     * from the node's own known fields, and appends it to album_List, the same list it returns. A
     * sub child becomes that album's own list through a fresh recursive call. Other unknown
     * children are walked into the same album_List, which flattens grouping nodes.
     */
    private List<Album> getMenu(DataSnapshot childDataSnapshot, List<Album> album_List) {
        if (childDataSnapshot != null && childDataSnapshot.hasChildren()) {
            Album final_Album = null;
            for (DataSnapshot datasnapshot : childDataSnapshot.getChildren()) {
                if (final_Album == null) {
                    final_Album = new Album();
                }
                switch (datasnapshot.getKey()) {
                    case "id":
                        // Numeric fields arrive as Long and are narrowed to int. A non-integer
                        // value throws ClassCastException, which ends the whole snapshot copy
                        // through the listener's catch.
                        final_Album.setId((int) (long) childDataSnapshot.child(datasnapshot.getKey()).getValue());
                        break;
                    case "swift_id":
                        final_Album.setSwift_id((int) (long) childDataSnapshot.child(datasnapshot.getKey()).getValue());
                        break;
                    case "diltv_id":
                        final_Album.setDiltv_id((int) (long) childDataSnapshot.child(datasnapshot.getKey()).getValue());
                        break;
                    case "name":
                        final_Album.setName(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "banner_url":
                        final_Album.setBanner_url(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "auto_banner":
                        // Boolean fields are cast directly, so the stored value must be a boolean;
                        // a string such as "true" throws.
                        final_Album.setAuto_banner((Boolean) childDataSnapshot.child(datasnapshot.getKey()).getValue());
                        break;
                    case "is_without_encode_stream_url":
                        final_Album.setIs_without_encode_stream_url((Boolean) childDataSnapshot.child(datasnapshot.getKey()).getValue());
                        break;
                    case "auto_thumbnail":
                        final_Album.setAuto_thumbnail((Boolean) childDataSnapshot.child(datasnapshot.getKey()).getValue());
                        break;
                    case "playlist_id":
                        final_Album.setPlaylistID(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "search_keyword":
                        final_Album.setSearch_Keyword(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "stream_url":
                        final_Album.setStream_url(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "custom_id":
                        // custom_id also becomes the album's unique id.
                        final_Album.setCustom_id(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        final_Album.setUnique_id(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "thumbnail_url":
                        final_Album.setThumbnail_url(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "website_url":
                        final_Album.setWebsite_url(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "is_system_browser":
                        final_Album.setIs_system_browser((Boolean) childDataSnapshot.child(datasnapshot.getKey()).getValue());
                        break;
                    case "android_app_id":
                        final_Album.setAndroid_app_id(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "android_app_download_url":
                        final_Album.setAndroid_app_download_url(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "youtube_video_id":
                        final_Album.setYoutube_video_id(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "sub_name":
                        final_Album.setSub_name(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "affiliate_product_url":
                        final_Album.setAffiliate_product_url(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "affiliate_product_image_url":
                        final_Album.setAffiliate_product_image_url(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "affiliate_product_title":
                        final_Album.setAffiliate_product_title(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "affiliate_dialog_title":
                        final_Album.setAffiliate_dialog_title(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "affiliate_btn_name":
                        final_Album.setAffiliate_btn_name(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "custom_playlist":
                        // Parsed by getCustomList, which always returns a list, possibly an empty
                        // one.
                        final_Album.setCustom_Playlist(getCustomList(childDataSnapshot.child(datasnapshot.getKey())));
                        break;
                    case "sub":
                        // Nested albums go into a new list stored on this album, not into the
                        // caller's list, so they do not appear at the parent's level.
                        final_Album.setAlbumList(getMenu(childDataSnapshot.child(datasnapshot.getKey()), new ArrayList<>()));
                        break;
                    case "initial_desc":
                        final_Album.setInitial_desc(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "initial_btn_name":
                        final_Album.setInitial_btn_name(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "initial_title":
                        final_Album.setInitial_title(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "success_btn_name":
                        final_Album.setSuccess_btn_name(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "success_title":
                        final_Album.setSuccess_title(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "success_desc":
                        final_Album.setSuccess_desc(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "video_title":
                        final_Album.setVideo_title(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "video_url":
                        final_Album.setVideo_url(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "intro_video_title":
                        final_Album.setIntro_video_title(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "intro_video_url":
                        final_Album.setIntro_video_url(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    case "intro_youtube_video_id":
                        final_Album.setIntro_youtube_video_id(childDataSnapshot.child(datasnapshot.getKey()).getValue().toString());
                        break;
                    default:
                        // For grouping nodes, albums are appended to the current list. The
                        // returned reference is ignored because it is that same list.
                        getMenu(datasnapshot, album_List);
                        break;
                }

            }
            // An album is kept only when it has an id and at least one thing to open. That means a
            // website, stream, video id, playlist id, search keyword, non-empty sub list or
            // non-empty custom playlist. It can also be an app id with all four initial and
            // success texts, or all five affiliate fields. Example: id 4 with only a name is
            // dropped.
            if (final_Album != null && final_Album.getId() != null) {
                if (!final_Album.getWebsite_url().equalsIgnoreCase("") || !final_Album.getStream_url().equalsIgnoreCase("")
                        || !final_Album.getYoutube_video_id().equalsIgnoreCase("")
                        || (!final_Album.getAndroid_app_id().equalsIgnoreCase("") && !final_Album.getInitial_title().equalsIgnoreCase("") && !final_Album.getInitial_desc().equalsIgnoreCase("")
                        && !final_Album.getSuccess_title().equalsIgnoreCase("") && !final_Album.getSuccess_desc().equalsIgnoreCase(""))
                        || (!final_Album.getAffiliate_btn_name().equalsIgnoreCase("") && !final_Album.getAffiliate_dialog_title().equalsIgnoreCase("") && !final_Album.getAffiliate_product_image_url().equalsIgnoreCase("")
                        && !final_Album.getAffiliate_product_title().equalsIgnoreCase("") && !final_Album.getAffiliate_product_url().equalsIgnoreCase(""))
                        || !final_Album.getPlaylistID().equalsIgnoreCase("")
                        || !final_Album.getSearch_Keyword().equalsIgnoreCase("") || (final_Album.getAlbumList() != null && final_Album.getAlbumList().size() > 0)
                        || (final_Album.getCustom_Playlist() != null && final_Album.getCustom_Playlist().size() > 0)) {

                    album_List.add(final_Album);
                    // Sorted with Album.album_id after each add, so the list stays ordered as the
                    // recursion appends to it.
                    Collections.sort(album_List, Album.album_id);
                }
            }

            return album_List;
        }
        return album_List;
    }

    /**
     * Builds a custom playlist from a node whose children are entries, each with id, video_id and
     * custom_id fields. Unlike getMenu it reads exactly two levels and ignores any other keys.
     * Entries without an id or with an empty video id are dropped, and the result is sorted with
     * CustomPlaylistModel.custom_list_id after each add.
     */
    private List<CustomPlaylistModel> getCustomList(DataSnapshot customDataSnapshot) {
        List<CustomPlaylistModel> customList = new ArrayList<>();
        Log.d("|||||||||||||||||||", "|||||||||||||||||||");
        for (DataSnapshot datasnapshot : customDataSnapshot.getChildren()) {
            CustomPlaylistModel final_customList_model = null;

            for (DataSnapshot subdatasnapshot : datasnapshot.getChildren()) {
                if (final_customList_model == null) {
                    final_customList_model = new CustomPlaylistModel();
                }
                Log.d("key = ", subdatasnapshot.getKey());
                Log.d("video ID = ", datasnapshot.child(subdatasnapshot.getKey()).getValue().toString());

                switch (subdatasnapshot.getKey()) {
                    case "id":
                        // The id is converted through getValue(Integer.class) rather than the Long
                        // cast used for album ids.
                        final_customList_model.setId(datasnapshot.child(subdatasnapshot.getKey()).getValue(Integer.class));
                        break;
                    case "video_id":
                        final_customList_model.setVideoID(datasnapshot.child(subdatasnapshot.getKey()).getValue().toString());
                        break;
                    case "custom_id":
                        final_customList_model.setCustom_Id(datasnapshot.child(subdatasnapshot.getKey()).getValue().toString());
                        break;
                    default:
                        break;
                }
            }
            // An entry carrying only a custom_id, or a video_id without an id, is left out of the
            // list.
            if (final_customList_model != null && final_customList_model.getId() != null && !final_customList_model.getVideoID().equalsIgnoreCase("")) {
                customList.add(final_customList_model);
                Collections.sort(customList, CustomPlaylistModel.custom_list_id);
            }

        }
        Log.d("|||||||||||||||||||", "|||||||||||||||||||");
        return customList;
    }

    /**
     * Overlays the models with the JSON object chosen by GetPocketTVAsync, section by section in a
     * fixed order. It then rebuilds the channel and intro lists, re-applies the dummy check and
     * starts image filling. Each field takes the JSON value when its key is present and otherwise
     * keeps its current value, so the JSON partially overrides what the database listener or the
     * defaults set. A value of the wrong type throws JSONException, which skips every later
     * section and image filling.
     */
    private void defautValue(JSONObject jsonObject) {
        try {
            // Reads the same ad fields as the database handler, plus satellite_Repeat_Count. Each
            // provider block is optional here, unlike on the database path.
            if (jsonObject.has("Admob_Settings")) {
                JSONObject admobSettings_jsonObject = jsonObject.getJSONObject("Admob_Settings");
                // This is the pattern for most fields below: a present key replaces the value and
                // an absent key keeps it. Example: an Admob_Settings object holding only ads_Delay
                // 500 changes ads_Delay and leaves every other ad field as it was.
                Admob_Settings.is_Banner_Ads = admobSettings_jsonObject.has("is_Banner_Ads") ? admobSettings_jsonObject.getBoolean("is_Banner_Ads") : Admob_Settings.is_Banner_Ads;
                Admob_Settings.is_StreamPlayer_Banner_Ads = admobSettings_jsonObject.has("is_StreamPlayer_Banner_Ads") ? admobSettings_jsonObject.getBoolean("is_StreamPlayer_Banner_Ads") : Admob_Settings.is_StreamPlayer_Banner_Ads;
                Admob_Settings.is_Interstitial_Ads = admobSettings_jsonObject.has("is_Interstitial_Ads") ? admobSettings_jsonObject.getBoolean("is_Interstitial_Ads") : Admob_Settings.is_Interstitial_Ads;
                Admob_Settings.satellite_Repeat_Count = admobSettings_jsonObject.has("satellite_Repeat_Count") ? admobSettings_jsonObject.getInt("satellite_Repeat_Count") : Admob_Settings.satellite_Repeat_Count;
                Admob_Settings.ads_Delay = admobSettings_jsonObject.has("ads_Delay") ? admobSettings_jsonObject.getInt("ads_Delay") : Admob_Settings.ads_Delay;
                Admob_Settings.ads_On_Cancel_Delay = admobSettings_jsonObject.has("ads_On_Cancel_Delay") ? admobSettings_jsonObject.getInt("ads_On_Cancel_Delay") : Admob_Settings.ads_On_Cancel_Delay;
                Admob_Settings.default_Ads = admobSettings_jsonObject.has("default_Ads") ? admobSettings_jsonObject.getString("default_Ads") : Admob_Settings.default_Ads;

                if (admobSettings_jsonObject.has("google_ads")) {
                    JSONObject google_ads_jsonObject = admobSettings_jsonObject.getJSONObject("google_ads");
                    Google_Ads_Model.is_Banner_Ads = google_ads_jsonObject.has("is_Banner_Ads") ? google_ads_jsonObject.getBoolean("is_Banner_Ads") : Google_Ads_Model.is_Banner_Ads;
                    Google_Ads_Model.is_Interstitial_Ads = google_ads_jsonObject.has("is_Interstitial_Ads") ? google_ads_jsonObject.getBoolean("is_Interstitial_Ads") : Google_Ads_Model.is_Interstitial_Ads;
                    Google_Ads_Model.visibility_Percentage = google_ads_jsonObject.has("visibility_Percentage") ? google_ads_jsonObject.getInt("visibility_Percentage") : Google_Ads_Model.visibility_Percentage;
                    Google_Ads_Model.ads_app_id = google_ads_jsonObject.has("ads_app_id") ? google_ads_jsonObject.getString("ads_app_id") : Google_Ads_Model.ads_app_id;
                    Google_Ads_Model.banner_ad_unit_id = google_ads_jsonObject.has("banner_ad_unit_id") ? google_ads_jsonObject.getString("banner_ad_unit_id") : Google_Ads_Model.banner_ad_unit_id;
                    Google_Ads_Model.interstitial_ad_unit_id = google_ads_jsonObject.has("interstitial_ad_unit_id") ? google_ads_jsonObject.getString("interstitial_ad_unit_id") : Google_Ads_Model.interstitial_ad_unit_id;
                    Google_Ads_Model.native_ad_unit_id = google_ads_jsonObject.has("native_ad_unit_id") ? google_ads_jsonObject.getString("native_ad_unit_id") : Google_Ads_Model.native_ad_unit_id;
                    Google_Ads_Model.rewarded_video_ad_unit_id = google_ads_jsonObject.has("rewarded_video_ad_unit_id") ? google_ads_jsonObject.getString("rewarded_video_ad_unit_id") : Google_Ads_Model.rewarded_video_ad_unit_id;
                }

                if (admobSettings_jsonObject.has("facebook_ads")) {
                    JSONObject facebook_ads_jsonObject = admobSettings_jsonObject.getJSONObject("facebook_ads");
                    Facebook_Ads_Model.is_Banner_Ads = facebook_ads_jsonObject.has("is_Banner_Ads") ? facebook_ads_jsonObject.getBoolean("is_Banner_Ads") : Facebook_Ads_Model.is_Banner_Ads;
                    Facebook_Ads_Model.is_Interstitial_Ads = facebook_ads_jsonObject.has("is_Interstitial_Ads") ? facebook_ads_jsonObject.getBoolean("is_Interstitial_Ads") : Facebook_Ads_Model.is_Interstitial_Ads;
                    Facebook_Ads_Model.visibility_Percentage = facebook_ads_jsonObject.has("visibility_Percentage") ? facebook_ads_jsonObject.getInt("visibility_Percentage") : Facebook_Ads_Model.visibility_Percentage;
                    Facebook_Ads_Model.ads_app_id = facebook_ads_jsonObject.has("ads_app_id") ? facebook_ads_jsonObject.getString("ads_app_id") : Facebook_Ads_Model.ads_app_id;
                    Facebook_Ads_Model.banner_ad_unit_id = facebook_ads_jsonObject.has("banner_ad_unit_id") ? facebook_ads_jsonObject.getString("banner_ad_unit_id") : Facebook_Ads_Model.banner_ad_unit_id;
                    Facebook_Ads_Model.interstitial_ad_unit_id = facebook_ads_jsonObject.has("interstitial_ad_unit_id") ? facebook_ads_jsonObject.getString("interstitial_ad_unit_id") : Facebook_Ads_Model.interstitial_ad_unit_id;
                }

                if (admobSettings_jsonObject.has("startapp_ads")) {
                    JSONObject startapp_ads_jsonObject = admobSettings_jsonObject.getJSONObject("startapp_ads");
                    Startapp_Ads_Model.is_Banner_Ads = startapp_ads_jsonObject.has("is_Banner_Ads") ? startapp_ads_jsonObject.getBoolean("is_Banner_Ads") : Startapp_Ads_Model.is_Banner_Ads;
                    Startapp_Ads_Model.is_Interstitial_Ads = startapp_ads_jsonObject.has("is_Interstitial_Ads") ? startapp_ads_jsonObject.getBoolean("is_Interstitial_Ads") : Startapp_Ads_Model.is_Interstitial_Ads;
                    Startapp_Ads_Model.visibility_Percentage = startapp_ads_jsonObject.has("visibility_Percentage") ? startapp_ads_jsonObject.getInt("visibility_Percentage") : Startapp_Ads_Model.visibility_Percentage;
                    Startapp_Ads_Model.ads_app_id = startapp_ads_jsonObject.has("ads_app_id") ? startapp_ads_jsonObject.getString("ads_app_id") : Startapp_Ads_Model.ads_app_id;
                }

                if (admobSettings_jsonObject.has("applovin_ads")) {
                    JSONObject applovin_ads_jsonObject = admobSettings_jsonObject.getJSONObject("applovin_ads");
                    Applovin_Ads_Model.is_Banner_Ads = applovin_ads_jsonObject.has("is_Banner_Ads") ? applovin_ads_jsonObject.getBoolean("is_Banner_Ads") : Applovin_Ads_Model.is_Banner_Ads;
                    Applovin_Ads_Model.is_Interstitial_Ads = applovin_ads_jsonObject.has("is_Interstitial_Ads") ? applovin_ads_jsonObject.getBoolean("is_Interstitial_Ads") : Applovin_Ads_Model.is_Interstitial_Ads;
                    Applovin_Ads_Model.visibility_Percentage = applovin_ads_jsonObject.has("visibility_Percentage") ? applovin_ads_jsonObject.getInt("visibility_Percentage") : Applovin_Ads_Model.visibility_Percentage;
                    Applovin_Ads_Model.ads_app_id = applovin_ads_jsonObject.has("ads_app_id") ? applovin_ads_jsonObject.getString("ads_app_id") : Applovin_Ads_Model.ads_app_id;
                }

                if (admobSettings_jsonObject.has("appnext_ads")) {
                    JSONObject appnext_ads_jsonObject = admobSettings_jsonObject.getJSONObject("appnext_ads");
                    Appnext_Ads_Model.is_Banner_Ads = appnext_ads_jsonObject.has("is_Banner_Ads") ? appnext_ads_jsonObject.getBoolean("is_Banner_Ads") : Appnext_Ads_Model.is_Banner_Ads;
                    Appnext_Ads_Model.is_Interstitial_Ads = appnext_ads_jsonObject.has("is_Interstitial_Ads") ? appnext_ads_jsonObject.getBoolean("is_Interstitial_Ads") : Appnext_Ads_Model.is_Interstitial_Ads;
                    Appnext_Ads_Model.visibility_Percentage = appnext_ads_jsonObject.has("visibility_Percentage") ? appnext_ads_jsonObject.getInt("visibility_Percentage") : Appnext_Ads_Model.visibility_Percentage;
                    Appnext_Ads_Model.banner_ad_unit_id = appnext_ads_jsonObject.has("banner_ad_unit_id") ? appnext_ads_jsonObject.getString("banner_ad_unit_id") : Appnext_Ads_Model.banner_ad_unit_id;
                    Appnext_Ads_Model.interstitial_ad_unit_id = appnext_ads_jsonObject.has("interstitial_ad_unit_id") ? appnext_ads_jsonObject.getString("interstitial_ad_unit_id") : Appnext_Ads_Model.interstitial_ad_unit_id;
                    Appnext_Ads_Model.rewarded_video_ad_unit_id = appnext_ads_jsonObject.has("rewarded_video_ad_unit_id") ? appnext_ads_jsonObject.getString("rewarded_video_ad_unit_id") : Appnext_Ads_Model.rewarded_video_ad_unit_id;
                }

            }

            // The update, donation, payment and popup sections follow the same present-or-keep
            // rule, with no extra logic.
            if (jsonObject.has("Update_App")) {
                JSONObject update_app_jsonObject = jsonObject.getJSONObject("Update_App");
                Update_App_Model.alert_message = update_app_jsonObject.has("alert_message") ? update_app_jsonObject.getString("alert_message") : Update_App_Model.alert_message;
                Update_App_Model.alert_title = update_app_jsonObject.has("alert_title") ? update_app_jsonObject.getString("alert_title") : Update_App_Model.alert_title;
                Update_App_Model.force = update_app_jsonObject.has("force") ? update_app_jsonObject.getBoolean("force") : Update_App_Model.force;
                Update_App_Model.update_current_version = update_app_jsonObject.has("update_current_version") ? update_app_jsonObject.getString("update_current_version") : Update_App_Model.update_current_version;
                Update_App_Model.update_required = update_app_jsonObject.has("update_required") ? update_app_jsonObject.getBoolean("update_required") : Update_App_Model.update_required;
                Update_App_Model.update_store_app_id = update_app_jsonObject.has("update_store_app_id") ? update_app_jsonObject.getString("update_store_app_id") : Update_App_Model.update_store_app_id;
                Update_App_Model.filename = update_app_jsonObject.has("filename") ? update_app_jsonObject.getString("filename") : Update_App_Model.filename;
                Update_App_Model.website_Url = update_app_jsonObject.has("website_Url") ? update_app_jsonObject.getString("website_Url") : Update_App_Model.website_Url;
                Update_App_Model.is_system_browser = update_app_jsonObject.has("is_system_browser") ? update_app_jsonObject.getBoolean("is_system_browser") : Update_App_Model.is_system_browser;
                Update_App_Model.download_url = update_app_jsonObject.has("download_url") ? update_app_jsonObject.getString("download_url") : Update_App_Model.download_url;
                Update_App_Model.progress_download_message = update_app_jsonObject.has("progress_download_message") ? update_app_jsonObject.getString("progress_download_message") : Update_App_Model.progress_download_message;
                Update_App_Model.progress_install_message = update_app_jsonObject.has("progress_install_message") ? update_app_jsonObject.getString("progress_install_message") : Update_App_Model.progress_install_message;
            }

            if (jsonObject.has("Donation_Settings")) {
                JSONObject donation_settings_jsonObject = jsonObject.getJSONObject("Donation_Settings");
                Donation_Settings.isDonation = donation_settings_jsonObject.has("isDonation") ? donation_settings_jsonObject.getBoolean("isDonation") : Donation_Settings.isDonation;
                Donation_Settings.donation_title = donation_settings_jsonObject.has("donation_title") ? donation_settings_jsonObject.getString("donation_title") : Donation_Settings.donation_title;
                Donation_Settings.initial_donation_message = donation_settings_jsonObject.has("initial_donation_message") ? donation_settings_jsonObject.getString("initial_donation_message") : Donation_Settings.initial_donation_message;
                Donation_Settings.donation_image_url = donation_settings_jsonObject.has("donation_image_url") ? donation_settings_jsonObject.getString("donation_image_url") : Donation_Settings.donation_image_url;
                Donation_Settings.donation_url = donation_settings_jsonObject.has("donation_url") ? donation_settings_jsonObject.getString("donation_url") : Donation_Settings.donation_url;
                Donation_Settings.is_system_browser = donation_settings_jsonObject.has("is_system_browser") ? donation_settings_jsonObject.getBoolean("is_system_browser") : Donation_Settings.is_system_browser;
            }

            if (jsonObject.has("Paypal_Settings")) {
                JSONObject paypal_settings_jsonObject = jsonObject.getJSONObject("Paypal_Settings");
                Paypal_Settings.currency = paypal_settings_jsonObject.has("currency") ? paypal_settings_jsonObject.getString("currency") : Paypal_Settings.currency;
                Paypal_Settings.transaction_text = paypal_settings_jsonObject.has("transaction_text") ? paypal_settings_jsonObject.getString("transaction_text") : Paypal_Settings.transaction_text;
                Paypal_Settings.paypal_client_id = paypal_settings_jsonObject.has("paypal_client_id") ? paypal_settings_jsonObject.getString("paypal_client_id") : Paypal_Settings.paypal_client_id;
            }

            if (jsonObject.has("Ads_Popup")) {
                JSONObject ads_popup_jsonObject = jsonObject.getJSONObject("Ads_Popup");
                Ads_Popup_Model.ads_remind_id = ads_popup_jsonObject.has("ads_remind_id") ? ads_popup_jsonObject.getString("ads_remind_id") : Ads_Popup_Model.ads_remind_id;
                Ads_Popup_Model.ads_description = ads_popup_jsonObject.has("ads_description") ? ads_popup_jsonObject.getString("ads_description") : Ads_Popup_Model.ads_description;
                Ads_Popup_Model.ads_app_package_id = ads_popup_jsonObject.has("ads_app_package_id") ? ads_popup_jsonObject.getString("ads_app_package_id") : Ads_Popup_Model.ads_app_package_id;
                Ads_Popup_Model.ads_title = ads_popup_jsonObject.has("ads_title") ? ads_popup_jsonObject.getString("ads_title") : Ads_Popup_Model.ads_title;
                Ads_Popup_Model.ads_thumbnail_url = ads_popup_jsonObject.has("ads_thumbnail_url") ? ads_popup_jsonObject.getString("ads_thumbnail_url") : Ads_Popup_Model.ads_thumbnail_url;
                Ads_Popup_Model.ads_website_url = ads_popup_jsonObject.has("ads_website_url") ? ads_popup_jsonObject.getString("ads_website_url") : Ads_Popup_Model.ads_website_url;
                Ads_Popup_Model.download_url = ads_popup_jsonObject.has("download_url") ? ads_popup_jsonObject.getString("download_url") : Ads_Popup_Model.download_url;
                Ads_Popup_Model.filename = ads_popup_jsonObject.has("filename") ? ads_popup_jsonObject.getString("filename") : Ads_Popup_Model.filename;
                Ads_Popup_Model.ads_download_popup_title = ads_popup_jsonObject.has("ads_download_popup_title") ? ads_popup_jsonObject.getString("ads_download_popup_title") : Ads_Popup_Model.ads_download_popup_title;
                Ads_Popup_Model.ads_download_popup_description = ads_popup_jsonObject.has("ads_download_popup_description") ? ads_popup_jsonObject.getString("ads_download_popup_description") : Ads_Popup_Model.ads_download_popup_description;
                Ads_Popup_Model.progress_download_message = ads_popup_jsonObject.has("progress_download_message") ? ads_popup_jsonObject.getString("progress_download_message") : Ads_Popup_Model.progress_download_message;
                Ads_Popup_Model.progress_install_message = ads_popup_jsonObject.has("progress_install_message") ? ads_popup_jsonObject.getString("progress_install_message") : Ads_Popup_Model.progress_install_message;
                Ads_Popup_Model.is_system_browser = ads_popup_jsonObject.has("is_system_browser") ? ads_popup_jsonObject.getBoolean("is_system_browser") : Ads_Popup_Model.is_system_browser;
            }

            if (jsonObject.has("Feedback_Setting")) {
                JSONObject feedback_settings_jsonObject = jsonObject.getJSONObject("Feedback_Setting");
                Feedback_Settings_Model.feedback_Title = feedback_settings_jsonObject.has("feedback_Title") ? feedback_settings_jsonObject.getString("feedback_Title") : Feedback_Settings_Model.feedback_Title;
                Feedback_Settings_Model.feedback_Email = feedback_settings_jsonObject.has("feedback_Email") ? feedback_settings_jsonObject.getString("feedback_Email") : Feedback_Settings_Model.feedback_Email;
                Feedback_Settings_Model.feedback_CC_Email = feedback_settings_jsonObject.has("feedback_CC_Email") ? feedback_settings_jsonObject.getString("feedback_CC_Email") : Feedback_Settings_Model.feedback_CC_Email;
                Feedback_Settings_Model.feedback_Subject = feedback_settings_jsonObject.has("feedback_Subject") ? feedback_settings_jsonObject.getString("feedback_Subject") : Feedback_Settings_Model.feedback_Subject;
                Feedback_Settings_Model.feedback_Message = feedback_settings_jsonObject.has("feedback_Message") ? feedback_settings_jsonObject.getString("feedback_Message") : Feedback_Settings_Model.feedback_Message;
                Feedback_Settings_Model.initial_Feedback_Text = feedback_settings_jsonObject.has("initial_Feedback_Text") ? feedback_settings_jsonObject.getString("initial_Feedback_Text") : Feedback_Settings_Model.initial_Feedback_Text;

                // As in the database handler, the feedback addresses are also stored in
                // preferences.
                SharedPreferences.Editor editor_share = share_Preferences.edit();
                editor_share.putString("feedback_Email", Feedback_Settings_Model.feedback_Email);
                editor_share.putString("feedback_CC_Email", Feedback_Settings_Model.feedback_CC_Email);
                editor_share.apply();
            }

            if (jsonObject.has("Display_Settings")) {
                JSONObject display_settings_jsonObject = jsonObject.getJSONObject("Display_Settings");
                Display_Settings_Model.main_L_Mob = display_settings_jsonObject.has("main_L_Mob") ? display_settings_jsonObject.getInt("main_L_Mob") : Display_Settings_Model.main_L_Mob;
                Display_Settings_Model.main_L_Tab = display_settings_jsonObject.has("main_L_Tab") ? display_settings_jsonObject.getInt("main_L_Tab") : Display_Settings_Model.main_L_Tab;
                Display_Settings_Model.main_P_Mob = display_settings_jsonObject.has("main_P_Mob") ? display_settings_jsonObject.getInt("main_P_Mob") : Display_Settings_Model.main_P_Mob;
                Display_Settings_Model.main_P_Tab = display_settings_jsonObject.has("main_P_Tab") ? display_settings_jsonObject.getInt("main_P_Tab") : Display_Settings_Model.main_P_Tab;
                Display_Settings_Model.sub_L_Mob = display_settings_jsonObject.has("sub_L_Mob") ? display_settings_jsonObject.getInt("sub_L_Mob") : Display_Settings_Model.sub_L_Mob;
                Display_Settings_Model.sub_L_Tab = display_settings_jsonObject.has("sub_L_Tab") ? display_settings_jsonObject.getInt("sub_L_Tab") : Display_Settings_Model.sub_L_Tab;
                Display_Settings_Model.sub_P_Mob = display_settings_jsonObject.has("sub_P_Mob") ? display_settings_jsonObject.getInt("sub_P_Mob") : Display_Settings_Model.sub_P_Mob;
                Display_Settings_Model.sub_P_Tab = display_settings_jsonObject.has("sub_P_Tab") ? display_settings_jsonObject.getInt("sub_P_Tab") : Display_Settings_Model.sub_P_Tab;
                Display_Settings_Model.is_Hd_Banner = display_settings_jsonObject.has("is_Hd_Banner") ? display_settings_jsonObject.getBoolean("is_Hd_Banner") : Display_Settings_Model.is_Hd_Banner;
                Display_Settings_Model.is_Hd_Thumbnail = display_settings_jsonObject.has("is_Hd_Thumbnail") ? display_settings_jsonObject.getBoolean("is_Hd_Thumbnail") : Display_Settings_Model.is_Hd_Thumbnail;
                Display_Settings_Model.main_Banner_Duration = display_settings_jsonObject.has("main_Banner_Duration") ? display_settings_jsonObject.getInt("main_Banner_Duration") : Display_Settings_Model.main_Banner_Duration;
                Display_Settings_Model.sub_Banner_Duration = display_settings_jsonObject.has("sub_Banner_Duration") ? display_settings_jsonObject.getInt("sub_Banner_Duration") : Display_Settings_Model.sub_Banner_Duration;
                Display_Settings_Model.is_Main_Banner_Text = display_settings_jsonObject.has("is_Main_Banner_Text") ? display_settings_jsonObject.getBoolean("is_Main_Banner_Text") : Display_Settings_Model.is_Main_Banner_Text;
                Display_Settings_Model.is_Sub_Banner_Text = display_settings_jsonObject.has("is_Sub_Banner_Text") ? display_settings_jsonObject.getBoolean("is_Sub_Banner_Text") : Display_Settings_Model.is_Sub_Banner_Text;
                Display_Settings_Model.main_Grid_Margin = display_settings_jsonObject.has("main_Grid_Margin") ? display_settings_jsonObject.getInt("main_Grid_Margin") : Display_Settings_Model.main_Grid_Margin;
                Display_Settings_Model.sub_Grid_Margin = display_settings_jsonObject.has("sub_Grid_Margin") ? display_settings_jsonObject.getInt("sub_Grid_Margin") : Display_Settings_Model.sub_Grid_Margin;
                Display_Settings_Model.main_Banner_Height = display_settings_jsonObject.has("main_Banner_Height") ? display_settings_jsonObject.getInt("main_Banner_Height") : Display_Settings_Model.main_Banner_Height;
                Display_Settings_Model.sub_Banner_Height = display_settings_jsonObject.has("sub_Banner_Height") ? display_settings_jsonObject.getInt("sub_Banner_Height") : Display_Settings_Model.sub_Banner_Height;
                Display_Settings_Model.is_Main_Banner = display_settings_jsonObject.has("is_Main_Banner") ? display_settings_jsonObject.getBoolean("is_Main_Banner") : Display_Settings_Model.is_Main_Banner;
                Display_Settings_Model.is_Sub_Banner = display_settings_jsonObject.has("is_Sub_Banner") ? display_settings_jsonObject.getBoolean("is_Sub_Banner") : Display_Settings_Model.is_Sub_Banner;
                // The custom thumbnail flag and its two colours are read only on this JSON path.
                Display_Settings_Model.is_custom_Thumb = display_settings_jsonObject.has("is_custom_Thumb") ? display_settings_jsonObject.getBoolean("is_custom_Thumb") : Display_Settings_Model.is_custom_Thumb;
                Display_Settings_Model.default_Banner_Url = display_settings_jsonObject.has("default_Banner_Url") ? display_settings_jsonObject.getString("default_Banner_Url") : Display_Settings_Model.default_Banner_Url;
                Display_Settings_Model.default_Thumbnail_Url = display_settings_jsonObject.has("default_Thumbnail_Url") ? display_settings_jsonObject.getString("default_Thumbnail_Url") : Display_Settings_Model.default_Thumbnail_Url;
                Display_Settings_Model.custom_Thumb_BG_Color = display_settings_jsonObject.has("custom_Thumb_BG_Color") ? display_settings_jsonObject.getString("custom_Thumb_BG_Color") : Display_Settings_Model.custom_Thumb_BG_Color;
                Display_Settings_Model.custom_Thumb_Txt_Color = display_settings_jsonObject.has("custom_Thumb_Txt_Color") ? display_settings_jsonObject.getString("custom_Thumb_Txt_Color") : Display_Settings_Model.custom_Thumb_Txt_Color;
            }

            if (jsonObject.has("RateUs_Settings")) {
                JSONObject rateUs_settings_jsonObject = jsonObject.getJSONObject("RateUs_Settings");
                RateUs_For_SetupTV_Model.delay_Activation_Milisecond = rateUs_settings_jsonObject.has("delay_Activation_Milisecond") ? rateUs_settings_jsonObject.getInt("delay_Activation_Milisecond") : RateUs_For_SetupTV_Model.delay_Activation_Milisecond;
                RateUs_For_SetupTV_Model.initial_rateus_message = rateUs_settings_jsonObject.has("initial_rateus_message") ? rateUs_settings_jsonObject.getString("initial_rateus_message") : RateUs_For_SetupTV_Model.initial_rateus_message;
                RateUs_For_SetupTV_Model.sucess_rateus_message = rateUs_settings_jsonObject.has("sucess_rateus_message") ? rateUs_settings_jsonObject.getString("sucess_rateus_message") : RateUs_For_SetupTV_Model.sucess_rateus_message;
            }

            if (jsonObject.has("Setup_Tv")) {
                JSONObject setup_tv_jsonObject = jsonObject.getJSONObject("Setup_Tv");
                // is_Lock changes only when the key is present. Even then, a value already saved
                // in preferences wins over the JSON value.
                Setup_TV_Model.is_Lock = setup_tv_jsonObject.has("is_Lock") ? share_Preferences.getBoolean("is_Lock", setup_tv_jsonObject.getBoolean("is_Lock")) : Setup_TV_Model.is_Lock;
                Setup_TV_Model.is_success_setup_btn_open_app = setup_tv_jsonObject.has("is_success_setup_btn_open_app") ? setup_tv_jsonObject.getBoolean("is_success_setup_btn_open_app") : Setup_TV_Model.is_success_setup_btn_open_app;
                Setup_TV_Model.app_already_dialog_title = setup_tv_jsonObject.has("app_already_dialog_title") ? setup_tv_jsonObject.getString("app_already_dialog_title") : Setup_TV_Model.app_already_dialog_title;
                Setup_TV_Model.lock_title = setup_tv_jsonObject.has("lock_title") ? setup_tv_jsonObject.getString("lock_title") : Setup_TV_Model.lock_title;
                Setup_TV_Model.lock_message = setup_tv_jsonObject.has("lock_message") ? setup_tv_jsonObject.getString("lock_message") : Setup_TV_Model.lock_message;
                Setup_TV_Model.lock_btn_name = setup_tv_jsonObject.has("lock_btn_name") ? setup_tv_jsonObject.getString("lock_btn_name") : Setup_TV_Model.lock_btn_name;
                Setup_TV_Model.app_already_dialog_message = setup_tv_jsonObject.has("app_already_dialog_message") ? setup_tv_jsonObject.getString("app_already_dialog_message") : Setup_TV_Model.app_already_dialog_message;
                Setup_TV_Model.filename = setup_tv_jsonObject.has("filename") ? setup_tv_jsonObject.getString("filename") : Setup_TV_Model.filename;
                Setup_TV_Model.progress_download_message = setup_tv_jsonObject.has("progress_download_message") ? setup_tv_jsonObject.getString("progress_download_message") : Setup_TV_Model.progress_download_message;
                Setup_TV_Model.progress_install_message = setup_tv_jsonObject.has("progress_install_message") ? setup_tv_jsonObject.getString("progress_install_message") : Setup_TV_Model.progress_install_message;
                Setup_TV_Model.video_btn_title = setup_tv_jsonObject.has("video_btn_title") ? setup_tv_jsonObject.getString("video_btn_title") : Setup_TV_Model.video_btn_title;
                Setup_TV_Model.page_Color = setup_tv_jsonObject.has("page_Color") ? setup_tv_jsonObject.getString("page_Color") : Setup_TV_Model.page_Color;
                Setup_TV_Model.setup_btn_Color = setup_tv_jsonObject.has("setup_btn_Color") ? setup_tv_jsonObject.getString("setup_btn_Color") : Setup_TV_Model.setup_btn_Color;
                Setup_TV_Model.intro_btn_Color = setup_tv_jsonObject.has("intro_btn_Color") ? setup_tv_jsonObject.getString("intro_btn_Color") : Setup_TV_Model.intro_btn_Color;
                Setup_TV_Model.video_btn_Color = setup_tv_jsonObject.has("video_btn_Color") ? setup_tv_jsonObject.getString("video_btn_Color") : Setup_TV_Model.video_btn_Color;
                Setup_TV_Model.texture_Bg_url = setup_tv_jsonObject.has("texture_Bg_url") ? setup_tv_jsonObject.getString("texture_Bg_url") : Setup_TV_Model.texture_Bg_url;
                Setup_TV_Model.is_texture_centercrop = setup_tv_jsonObject.has("is_texture_centercrop") ? setup_tv_jsonObject.getBoolean("is_texture_centercrop") : Setup_TV_Model.is_texture_centercrop;
            }

            // Settings here also carries the search bar flag and the trial banner height and
            // colours, which the database handler does not read. facebook_page_id is read with
            // getString, so an absent key keeps the previous value instead of throwing.
            if (jsonObject.has("Settings")) {
                JSONObject settings_jsonObject = jsonObject.getJSONObject("Settings");
                Settings_Model.facebook_page_id = settings_jsonObject.has("facebook_page_id") ? settings_jsonObject.getString("facebook_page_id") : Settings_Model.facebook_page_id;
                Settings_Model.isDummy = settings_jsonObject.has("isDummy") ? settings_jsonObject.getBoolean("isDummy") : Settings_Model.isDummy;
                Settings_Model.is_Trial_Version = settings_jsonObject.has("is_Trial_Version") ? settings_jsonObject.getBoolean("is_Trial_Version") : Settings_Model.is_Trial_Version;
                Settings_Model.is_Searchbar = settings_jsonObject.has("is_Searchbar") ? settings_jsonObject.getBoolean("is_Searchbar") : Settings_Model.is_Searchbar;
                Settings_Model.trial_Version_Height = settings_jsonObject.has("trial_Version_Height") ? settings_jsonObject.getInt("trial_Version_Height") : Settings_Model.trial_Version_Height;
                Settings_Model.trial_Version_Bg_Color = settings_jsonObject.has("trial_Version_Bg_Color") ? settings_jsonObject.getString("trial_Version_Bg_Color") : Settings_Model.trial_Version_Bg_Color;
                Settings_Model.trial_Version_Text_Color = settings_jsonObject.has("trial_Version_Text_Color") ? settings_jsonObject.getString("trial_Version_Text_Color") : Settings_Model.trial_Version_Text_Color;
                Settings_Model.trial_Version_Text = settings_jsonObject.has("trial_Version_Text") ? settings_jsonObject.getString("trial_Version_Text") : Settings_Model.trial_Version_Text;
                Settings_Model.developer_Id = settings_jsonObject.has("developer_Id") ? settings_jsonObject.getString("developer_Id") : Settings_Model.developer_Id;
                Settings_Model.more_apps_url = settings_jsonObject.has("more_apps_url") ? settings_jsonObject.getString("more_apps_url") : Settings_Model.more_apps_url;
                Settings_Model.dummyURL = settings_jsonObject.has("dummyURL") ? settings_jsonObject.getString("dummyURL") : Settings_Model.dummyURL;
                Settings_Model.package_Id = settings_jsonObject.has("package_Id") ? settings_jsonObject.getString("package_Id") : Settings_Model.package_Id;
                Settings_Model.share_message = settings_jsonObject.has("share_message") ? settings_jsonObject.getString("share_message") : Settings_Model.share_message;
                Settings_Model.dummy_version = settings_jsonObject.has("dummy_version") ? settings_jsonObject.getString("dummy_version") : Settings_Model.dummy_version;
                Settings_Model.facebook_url = settings_jsonObject.has("facebook_url") ? settings_jsonObject.getString("facebook_url") : Settings_Model.facebook_url;
                Settings_Model.texture_Bg_url = settings_jsonObject.has("texture_Bg_url") ? settings_jsonObject.getString("texture_Bg_url") : Settings_Model.texture_Bg_url;
                Settings_Model.is_texture_centercrop = settings_jsonObject.has("is_texture_centercrop") ? settings_jsonObject.getBoolean("is_texture_centercrop") : Settings_Model.is_texture_centercrop;
            }

            if (jsonObject.has("Live_Streams_Setting")) {
                JSONObject streams_setting_jsonObject = jsonObject.getJSONObject("Live_Streams_Setting");
                Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl = streams_setting_jsonObject.has("isAutoTokenUrlFromMainUrl") ? streams_setting_jsonObject.getBoolean("isAutoTokenUrlFromMainUrl") : Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl;
                Live_Streams_Setting_Model.mainUrl = streams_setting_jsonObject.has("mainUrl") ? streams_setting_jsonObject.getString("mainUrl") : Live_Streams_Setting_Model.mainUrl;
                Live_Streams_Setting_Model.mainPass = streams_setting_jsonObject.has("mainPass") ? streams_setting_jsonObject.getString("mainPass") : Live_Streams_Setting_Model.mainPass;
                Live_Streams_Setting_Model.channel_not_play_error_message = streams_setting_jsonObject.has("channel_not_play_error_message") ? streams_setting_jsonObject.getString("channel_not_play_error_message") : Live_Streams_Setting_Model.channel_not_play_error_message;
                Live_Streams_Setting_Model.loginUrl = streams_setting_jsonObject.has("loginUrl") ? streams_setting_jsonObject.getString("loginUrl") : Live_Streams_Setting_Model.loginUrl;
                Live_Streams_Setting_Model.Password = streams_setting_jsonObject.has("Password") ? streams_setting_jsonObject.getString("Password") : Live_Streams_Setting_Model.Password;
                Live_Streams_Setting_Model.loginUrlNew = streams_setting_jsonObject.has("loginUrlNew") ? streams_setting_jsonObject.getString("loginUrlNew") : Live_Streams_Setting_Model.loginUrlNew;
                Live_Streams_Setting_Model.PasswordNew = streams_setting_jsonObject.has("PasswordNew") ? streams_setting_jsonObject.getString("PasswordNew") : Live_Streams_Setting_Model.PasswordNew;
                Live_Streams_Setting_Model.eboundUrl = streams_setting_jsonObject.has("eboundUrl") ? streams_setting_jsonObject.getString("eboundUrl") : Live_Streams_Setting_Model.eboundUrl;
                Live_Streams_Setting_Model.HelloLogin = streams_setting_jsonObject.has("HelloLogin") ? streams_setting_jsonObject.getString("HelloLogin") : Live_Streams_Setting_Model.HelloLogin;
                Live_Streams_Setting_Model.HelloUrl = streams_setting_jsonObject.has("HelloUrl") ? streams_setting_jsonObject.getString("HelloUrl") : Live_Streams_Setting_Model.HelloUrl;
                Live_Streams_Setting_Model.HelloUrl1 = streams_setting_jsonObject.has("HelloUrl1") ? streams_setting_jsonObject.getString("HelloUrl1") : Live_Streams_Setting_Model.HelloUrl1;
                Live_Streams_Setting_Model.PasswordHello = streams_setting_jsonObject.has("PasswordHello") ? streams_setting_jsonObject.getString("PasswordHello") : Live_Streams_Setting_Model.PasswordHello;
                Live_Streams_Setting_Model.LiveTvUrl = streams_setting_jsonObject.has("LiveTvUrl") ? streams_setting_jsonObject.getString("LiveTvUrl") : Live_Streams_Setting_Model.LiveTvUrl;
                Live_Streams_Setting_Model.LiveTvLogin = streams_setting_jsonObject.has("LiveTvLogin") ? streams_setting_jsonObject.getString("LiveTvLogin") : Live_Streams_Setting_Model.LiveTvLogin;
                Live_Streams_Setting_Model.PasswordLiveTv = streams_setting_jsonObject.has("PasswordLiveTv") ? streams_setting_jsonObject.getString("PasswordLiveTv") : Live_Streams_Setting_Model.PasswordLiveTv;
                Live_Streams_Setting_Model.nexgtvUrl = streams_setting_jsonObject.has("nexgtvUrl") ? streams_setting_jsonObject.getString("nexgtvUrl") : Live_Streams_Setting_Model.nexgtvUrl;
                Live_Streams_Setting_Model.nexgtvToken = streams_setting_jsonObject.has("nexgtvToken") ? streams_setting_jsonObject.getString("nexgtvToken") : Live_Streams_Setting_Model.nexgtvToken;
                Live_Streams_Setting_Model.nexgtvPass = streams_setting_jsonObject.has("nexgtvPass") ? streams_setting_jsonObject.getString("nexgtvPass") : Live_Streams_Setting_Model.nexgtvPass;
                Live_Streams_Setting_Model.dhamaka_main_url = streams_setting_jsonObject.has("dhamaka_main_url") ? streams_setting_jsonObject.getString("dhamaka_main_url") : Live_Streams_Setting_Model.dhamaka_main_url;
                Live_Streams_Setting_Model.dhamaka_main_password = streams_setting_jsonObject.has("dhamaka_main_password") ? streams_setting_jsonObject.getString("dhamaka_main_password") : Live_Streams_Setting_Model.dhamaka_main_password;
                Live_Streams_Setting_Model.dhamaka_encode_url = streams_setting_jsonObject.has("dhamaka_encode_url") ? streams_setting_jsonObject.getString("dhamaka_encode_url") : Live_Streams_Setting_Model.dhamaka_encode_url;
                Live_Streams_Setting_Model.dhamaka_encode_password = streams_setting_jsonObject.has("dhamaka_encode_password") ? streams_setting_jsonObject.getString("dhamaka_encode_password") : Live_Streams_Setting_Model.dhamaka_encode_password;

                // Unlike the database form, dhamakatvUrl here is an object whose values are the
                // URLs, and its keys are ignored. The list is replaced only when the key exists. A
                // bad value stops further entries from being added but keeps those already added.
                if (streams_setting_jsonObject.has("dhamakatvUrl")) {
                    JSONObject dhamakatv_Url_jsonObject = streams_setting_jsonObject.getJSONObject("dhamakatvUrl");
                    Live_Streams_Setting_Model.dhamakatvUrl = new ArrayList<>();
                    if (dhamakatv_Url_jsonObject != null && dhamakatv_Url_jsonObject.keys().hasNext()) {
                        try {
                            Iterator<String> ITkey = dhamakatv_Url_jsonObject.keys();
                            while (ITkey.hasNext()) {
                                String key = ITkey.next();
                                Live_Streams_Setting_Model.dhamakatvUrl.add(dhamakatv_Url_jsonObject.getString(key));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (jsonObject.has("Clone_URL_Updater")) {
                JSONObject clone_URL_Updater_jsonObject = jsonObject.getJSONObject("Clone_URL_Updater");
                Clone_URL_Updater_Model.diltv_URL = clone_URL_Updater_jsonObject.has("diltv_URL") ? clone_URL_Updater_jsonObject.getString("diltv_URL") : Clone_URL_Updater_Model.diltv_URL;
                Clone_URL_Updater_Model.swift_URL = clone_URL_Updater_jsonObject.has("swift_URL") ? clone_URL_Updater_jsonObject.getString("swift_URL") : Clone_URL_Updater_Model.swift_URL;
            }

            if (jsonObject.has("Chromecast_Setting")) {
                JSONObject chromecast_Setting_jsonObject = jsonObject.getJSONObject("Chromecast_Setting");
                Chromecast_Settings_Model.is_inapp_chromecast = chromecast_Setting_jsonObject.has("is_inapp_chromecast") ? chromecast_Setting_jsonObject.getBoolean("is_inapp_chromecast") : Chromecast_Settings_Model.is_inapp_chromecast;
                Chromecast_Settings_Model.is_chromecast_support = chromecast_Setting_jsonObject.has("is_chromecast_support") ? chromecast_Setting_jsonObject.getBoolean("is_chromecast_support") : Chromecast_Settings_Model.is_chromecast_support;
                Chromecast_Settings_Model.inapp_chromecast_message = chromecast_Setting_jsonObject.has("inapp_chromecast_message") ? chromecast_Setting_jsonObject.getString("inapp_chromecast_message") : Chromecast_Settings_Model.inapp_chromecast_message;
                Chromecast_Settings_Model.inapp_chromecast_sku = chromecast_Setting_jsonObject.has("inapp_chromecast_sku") ? chromecast_Setting_jsonObject.getString("inapp_chromecast_sku") : Chromecast_Settings_Model.inapp_chromecast_sku;
                Chromecast_Settings_Model.cast_agent = chromecast_Setting_jsonObject.has("cast_agent") ? chromecast_Setting_jsonObject.getString("cast_agent") : Chromecast_Settings_Model.cast_agent;
                Chromecast_Settings_Model.cast_referer = chromecast_Setting_jsonObject.has("cast_referer") ? chromecast_Setting_jsonObject.getString("cast_referer") : Chromecast_Settings_Model.cast_referer;
                Chromecast_Settings_Model.cast_package_name = chromecast_Setting_jsonObject.has("cast_package_name") ? chromecast_Setting_jsonObject.getString("cast_package_name") : Chromecast_Settings_Model.cast_package_name;
                Chromecast_Settings_Model.progress_download_message = chromecast_Setting_jsonObject.has("progress_download_message") ? chromecast_Setting_jsonObject.getString("progress_download_message") : Chromecast_Settings_Model.progress_download_message;
                Chromecast_Settings_Model.progress_install_message = chromecast_Setting_jsonObject.has("progress_install_message") ? chromecast_Setting_jsonObject.getString("progress_install_message") : Chromecast_Settings_Model.progress_install_message;
                Chromecast_Settings_Model.filename = chromecast_Setting_jsonObject.has("filename") ? chromecast_Setting_jsonObject.getString("filename") : Chromecast_Settings_Model.filename;
                Chromecast_Settings_Model.initial_cast_message = chromecast_Setting_jsonObject.has("initial_cast_message") ? chromecast_Setting_jsonObject.getString("initial_cast_message") : Chromecast_Settings_Model.initial_cast_message;
                Chromecast_Settings_Model.success_cast_message = chromecast_Setting_jsonObject.has("success_cast_message") ? chromecast_Setting_jsonObject.getString("success_cast_message") : Chromecast_Settings_Model.success_cast_message;
                Chromecast_Settings_Model.cast_guide_image_url = chromecast_Setting_jsonObject.has("cast_guide_image_url") ? chromecast_Setting_jsonObject.getString("cast_guide_image_url") : Chromecast_Settings_Model.cast_guide_image_url;
                Chromecast_Settings_Model.download_url = chromecast_Setting_jsonObject.has("download_url") ? chromecast_Setting_jsonObject.getString("download_url") : Chromecast_Settings_Model.download_url;
            }

            if (jsonObject.has("App_Download_Setting")) {
                JSONObject download_settings_jsonObject = jsonObject.getJSONObject("App_Download_Setting");
                Download_Setting_Model.filename = download_settings_jsonObject.has("filename") ? download_settings_jsonObject.getString("filename") : Download_Setting_Model.filename;
                Download_Setting_Model.progress_download_message = download_settings_jsonObject.has("progress_download_message") ? download_settings_jsonObject.getString("progress_download_message") : Download_Setting_Model.progress_download_message;
                Download_Setting_Model.progress_install_message = download_settings_jsonObject.has("progress_install_message") ? download_settings_jsonObject.getString("progress_install_message") : Download_Setting_Model.progress_install_message;
                Download_Setting_Model.popup_title = download_settings_jsonObject.has("popup_title") ? download_settings_jsonObject.getString("popup_title") : Download_Setting_Model.popup_title;
                Download_Setting_Model.popup_description = download_settings_jsonObject.has("popup_description") ? download_settings_jsonObject.getString("popup_description") : Download_Setting_Model.popup_description;
            }

            if (jsonObject.has("App_Information_Popup")) {
                JSONObject app_information_popup_jsonObject = jsonObject.getJSONObject("App_Information_Popup");
                App_Information_Popup_Model.info_remind_id = app_information_popup_jsonObject.has("info_remind_id") ? app_information_popup_jsonObject.getString("info_remind_id") : App_Information_Popup_Model.info_remind_id;
                App_Information_Popup_Model.info_initial_description = app_information_popup_jsonObject.has("info_initial_description") ? app_information_popup_jsonObject.getString("info_initial_description") : App_Information_Popup_Model.info_initial_description;
                App_Information_Popup_Model.info_title = app_information_popup_jsonObject.has("info_title") ? app_information_popup_jsonObject.getString("info_title") : App_Information_Popup_Model.info_title;
                App_Information_Popup_Model.info_guide_image_url = app_information_popup_jsonObject.has("info_guide_image_url") ? app_information_popup_jsonObject.getString("info_guide_image_url") : App_Information_Popup_Model.info_guide_image_url;
            }

            if (jsonObject.has("Affiliate_Popup")) {
                JSONObject affiliate_popup_jsonObject = jsonObject.getJSONObject("Affiliate_Popup");
                Affiliate_Popup_Model.affiliate_btn_name = affiliate_popup_jsonObject.has("affiliate_btn_name") ? affiliate_popup_jsonObject.getString("affiliate_btn_name") : Affiliate_Popup_Model.affiliate_btn_name;
                Affiliate_Popup_Model.affiliate_dialog_title = affiliate_popup_jsonObject.has("affiliate_dialog_title") ? affiliate_popup_jsonObject.getString("affiliate_dialog_title") : Affiliate_Popup_Model.affiliate_dialog_title;
                Affiliate_Popup_Model.affiliate_product_image_url = affiliate_popup_jsonObject.has("affiliate_product_image_url") ? affiliate_popup_jsonObject.getString("affiliate_product_image_url") : Affiliate_Popup_Model.affiliate_product_image_url;
                Affiliate_Popup_Model.affiliate_product_title = affiliate_popup_jsonObject.has("affiliate_product_title") ? affiliate_popup_jsonObject.getString("affiliate_product_title") : Affiliate_Popup_Model.affiliate_product_title;
                Affiliate_Popup_Model.affiliate_remind_id = affiliate_popup_jsonObject.has("affiliate_remind_id") ? affiliate_popup_jsonObject.getString("affiliate_remind_id") : Affiliate_Popup_Model.affiliate_remind_id;
                Affiliate_Popup_Model.affiliate_product_url = affiliate_popup_jsonObject.has("affiliate_product_url") ? affiliate_popup_jsonObject.getString("affiliate_product_url") : Affiliate_Popup_Model.affiliate_product_url;
                Affiliate_Popup_Model.is_system_browser = affiliate_popup_jsonObject.has("is_system_browser") ? affiliate_popup_jsonObject.getBoolean("is_system_browser") : Affiliate_Popup_Model.is_system_browser;
            }

            if (jsonObject.has("Remove_Ads_Setting")) {
                JSONObject remove_ads_setting_jsonObject = jsonObject.getJSONObject("Remove_Ads_Setting");
                Remove_Ads_Setting_Model.is_Inapp_Purchase = remove_ads_setting_jsonObject.has("is_Inapp_Purchase") ? remove_ads_setting_jsonObject.getBoolean("is_Inapp_Purchase") : Remove_Ads_Setting_Model.is_Inapp_Purchase;
                Remove_Ads_Setting_Model.is_Share = remove_ads_setting_jsonObject.has("is_Share") ? remove_ads_setting_jsonObject.getBoolean("is_Share") : Remove_Ads_Setting_Model.is_Share;
                Remove_Ads_Setting_Model.is_Rate = remove_ads_setting_jsonObject.has("is_Rate") ? remove_ads_setting_jsonObject.getBoolean("is_Rate") : Remove_Ads_Setting_Model.is_Rate;
                Remove_Ads_Setting_Model.guide_image_url = remove_ads_setting_jsonObject.has("guide_image_url") ? remove_ads_setting_jsonObject.getString("guide_image_url") : Remove_Ads_Setting_Model.guide_image_url;
                Remove_Ads_Setting_Model.inapp_remove_ads_sku = remove_ads_setting_jsonObject.has("inapp_remove_ads_sku") ? remove_ads_setting_jsonObject.getString("inapp_remove_ads_sku") : Remove_Ads_Setting_Model.inapp_remove_ads_sku;
                Remove_Ads_Setting_Model.initial_remove_ads_message = remove_ads_setting_jsonObject.has("initial_remove_ads_message") ? remove_ads_setting_jsonObject.getString("initial_remove_ads_message") : Remove_Ads_Setting_Model.initial_remove_ads_message;
                Remove_Ads_Setting_Model.success_remove_ads_message = remove_ads_setting_jsonObject.has("success_remove_ads_message") ? remove_ads_setting_jsonObject.getString("success_remove_ads_message") : Remove_Ads_Setting_Model.success_remove_ads_message;
                Remove_Ads_Setting_Model.success_remove_ads_Permanent_message = remove_ads_setting_jsonObject.has("success_remove_ads_Permanent_message") ? remove_ads_setting_jsonObject.getString("success_remove_ads_Permanent_message") : Remove_Ads_Setting_Model.success_remove_ads_Permanent_message;
                Remove_Ads_Setting_Model.delay_Activation_Milisecond = remove_ads_setting_jsonObject.has("delay_Activation_Milisecond") ? remove_ads_setting_jsonObject.getInt("delay_Activation_Milisecond") : Remove_Ads_Setting_Model.delay_Activation_Milisecond;
            }

            if (jsonObject.has("Other_Player_Unlock")) {
                JSONObject other_player_unlock_jsonObject = jsonObject.getJSONObject("Other_Player_Unlock");

                // Each flag changes only when its key is present. isAppPlayer and isWebviewPlayer
                // are read only here, and setContext consults isWebviewPlayer and
                // isOtherPlayerOption when restoring the saved player.
                if (other_player_unlock_jsonObject.has("isAppPlayer")) {
                    Other_Player_Unlock_Model.isAppPlayer = other_player_unlock_jsonObject.getBoolean("isAppPlayer");
                }
                if (other_player_unlock_jsonObject.has("isWebviewPlayer")) {
                    Other_Player_Unlock_Model.isWebviewPlayer = other_player_unlock_jsonObject.getBoolean("isWebviewPlayer");
                }
                if (other_player_unlock_jsonObject.has("isOtherPlayerOption")) {
                    Other_Player_Unlock_Model.isOtherPlayerOption = other_player_unlock_jsonObject.getBoolean("isOtherPlayerOption");
                }
                if (other_player_unlock_jsonObject.has("is_Inapp_Purchase")) {
                    Other_Player_Unlock_Model.is_Inapp_Purchase = other_player_unlock_jsonObject.getBoolean("is_Inapp_Purchase");
                }
                Other_Player_Unlock_Model.inapp_other_player_sku = other_player_unlock_jsonObject.has("inapp_other_player_sku") ? other_player_unlock_jsonObject.getString("inapp_other_player_sku") : Other_Player_Unlock_Model.inapp_other_player_sku;
                Other_Player_Unlock_Model.initial_other_player_message = other_player_unlock_jsonObject.has("initial_other_player_message") ? other_player_unlock_jsonObject.getString("initial_other_player_message") : Other_Player_Unlock_Model.initial_other_player_message;
                Other_Player_Unlock_Model.success_other_player_Permanent_message = other_player_unlock_jsonObject.has("success_other_player_Permanent_message") ? other_player_unlock_jsonObject.getString("success_other_player_Permanent_message") : Other_Player_Unlock_Model.success_other_player_Permanent_message;
                Other_Player_Unlock_Model.other_player_image_url = other_player_unlock_jsonObject.has("other_player_image_url") ? other_player_unlock_jsonObject.getString("other_player_image_url") : Other_Player_Unlock_Model.other_player_image_url;

            }

            if (jsonObject.has("Disclaimer_Setting")) {
                JSONObject disclaimer_setting_jsonObject = jsonObject.getJSONObject("Disclaimer_Setting");
                Disclaimer_Setting_Model.initial_disclaimer_message = disclaimer_setting_jsonObject.has("initial_disclaimer_message") ? disclaimer_setting_jsonObject.getString("initial_disclaimer_message") : Disclaimer_Setting_Model.initial_disclaimer_message;
            }

            // Notice, Purchase_Restore and Inapp_Purchase_Settings have no counterpart in the
            // database handler.
            if (jsonObject.has("Notice")) {
                JSONObject notice_jsonObject = jsonObject.getJSONObject("Notice");
                Notice_Model.is_notice = notice_jsonObject.has("is_notice") ? notice_jsonObject.getBoolean("is_notice") : Notice_Model.is_notice;
                Notice_Model.notice_message = notice_jsonObject.has("notice_message") ? notice_jsonObject.getString("notice_message") : Notice_Model.notice_message;
                Notice_Model.notice_color = notice_jsonObject.has("notice_color") ? notice_jsonObject.getString("notice_color") : Notice_Model.notice_color;
            }

            if (jsonObject.has("Purchase_Restore")) {
                JSONObject purchase_restore_jsonObject = jsonObject.getJSONObject("Purchase_Restore");
                Purchase_Restore_Data.is_Purchase_Restore = purchase_restore_jsonObject.has("is_Purchase_Restore") ? purchase_restore_jsonObject.getBoolean("is_Purchase_Restore") : Purchase_Restore_Data.is_Purchase_Restore;
                Purchase_Restore_Data.title = purchase_restore_jsonObject.has("title") ? purchase_restore_jsonObject.getString("title") : Purchase_Restore_Data.title;
                Purchase_Restore_Data.guide_image_url = purchase_restore_jsonObject.has("guide_image_url") ? purchase_restore_jsonObject.getString("guide_image_url") : Purchase_Restore_Data.guide_image_url;
                Purchase_Restore_Data.description = purchase_restore_jsonObject.has("description") ? purchase_restore_jsonObject.getString("description") : Purchase_Restore_Data.description;
            }

            if (jsonObject.has("Inapp_Purchase_Settings")) {
                JSONObject inapp_purchase_settings_jsonObject = jsonObject.getJSONObject("Inapp_Purchase_Settings");
                Inapp_Purchase_Settings.purcahse_package_id = inapp_purchase_settings_jsonObject.has("purcahse_package_id") ? inapp_purchase_settings_jsonObject.getString("purcahse_package_id") : Inapp_Purchase_Settings.purcahse_package_id;
                Inapp_Purchase_Settings.download_url = inapp_purchase_settings_jsonObject.has("download_url") ? inapp_purchase_settings_jsonObject.getString("download_url") : Inapp_Purchase_Settings.download_url;
                Inapp_Purchase_Settings.filename = inapp_purchase_settings_jsonObject.has("filename") ? inapp_purchase_settings_jsonObject.getString("filename") : Inapp_Purchase_Settings.filename;
                Inapp_Purchase_Settings.purcahse_title = inapp_purchase_settings_jsonObject.has("purcahse_title") ? inapp_purchase_settings_jsonObject.getString("purcahse_title") : Inapp_Purchase_Settings.purcahse_title;
                Inapp_Purchase_Settings.purcahse_message = inapp_purchase_settings_jsonObject.has("purcahse_message") ? inapp_purchase_settings_jsonObject.getString("purcahse_message") : Inapp_Purchase_Settings.purcahse_message;
                Inapp_Purchase_Settings.progress_download_message = inapp_purchase_settings_jsonObject.has("progress_download_message") ? inapp_purchase_settings_jsonObject.getString("progress_download_message") : Inapp_Purchase_Settings.progress_download_message;
                Inapp_Purchase_Settings.progress_install_message = inapp_purchase_settings_jsonObject.has("progress_install_message") ? inapp_purchase_settings_jsonObject.getString("progress_install_message") : Inapp_Purchase_Settings.progress_install_message;
                Inapp_Purchase_Settings.inapp_base64EncodedPublicKey = inapp_purchase_settings_jsonObject.has("inapp_base64EncodedPublicKey") ? inapp_purchase_settings_jsonObject.getString("inapp_base64EncodedPublicKey") : Inapp_Purchase_Settings.inapp_base64EncodedPublicKey;
            }

            // Clears and refills the same shared list the database path built, so a Channel_List
            // in the JSON replaces those albums entirely.
            if (jsonObject.has("Channel_List")) {
                JSONObject channel_jsonObject = jsonObject.getJSONObject("Channel_List");
                Project_Settings.album_List.clear();
                Project_Settings.album_List = getJsonMenu(channel_jsonObject, Project_Settings.album_List);
            }

            // Intro pages are replaced the same way when Intro_Slider is present.
            if (jsonObject.has("Intro_Slider")) {
                JSONObject intro_jsonObject = jsonObject.getJSONObject("Intro_Slider");
                Project_Settings.introPageModelList.clear();
                Project_Settings.introPageModelList = getJsonIntro(intro_jsonObject, Project_Settings.introPageModelList);
            }

            // Repeats the database handler's dummy check on the overlaid values. The JSON isDummy
            // or dummy_version can therefore switch dummy mode after the database did, and dummy
            // mode again forces ads off with delays of 200 and 100.
            if (Settings_Model.isDummy) {
                if (!Settings_Model.dummy_version.equalsIgnoreCase("") && !Settings_Model.dummy_version.equalsIgnoreCase(getVersionInfo())) {
                    Settings_Model.isDummy = false;
                } else {
                    Admob_Settings.is_Interstitial_Ads = false;
                    Admob_Settings.is_Banner_Ads = false;
                    Admob_Settings.ads_Delay = 200;
                    Admob_Settings.ads_On_Cancel_Delay = 100;
                    Settings_Model.facebook_page_id = "000000000";
                }
            }
            // Last step of a successful load: fills the album images and sends the callback,
            // either now or after the last playlist lookup.
            retryDynamicImage(Project_Settings.album_List);
        } catch (
                JSONException e) {
            // On any JSON error, the remaining sections and image filling are skipped. A toast
            // shows the message, and the callback still fires, so the screen is not left waiting.
            Toast.makeText(Project_Settings.base_context, "JSONException : " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            if (monDatasetChangedCallBack != null) {
                monDatasetChangedCallBack.call_DataSetChanged();
            }
        }


    }

    /**
     * JSON counterpart of getMenu, with the same recursion and keep rule plus auto_unique_name,
     * common_image and satellite_data_url. It walks the keys of one object into at most one Album.
     * sub becomes that album's own list, and other keys are walked into album_List when their
     * value is an object. album_List is returned in every case, including after errors.
     */
    private List<Album> getJsonMenu(JSONObject jsonMenuObject, List<Album> album_List) {
        if (jsonMenuObject != null && jsonMenuObject.keys().hasNext()) {
            try {
                Iterator<String> IT = jsonMenuObject.keys();
                Album final_Album = null;
                while (IT.hasNext()) {
                    String key_album = IT.next();

                    if (final_Album == null) {
                        final_Album = new Album();
                    }
                    // The typed getters throw JSONException on mismatched values, such as a
                    // non-numeric id. That exception reaches the outer catch, which drops the
                    // album being built and any later keys of this object.
                    switch (key_album) {
                        case "id":
                            final_Album.setId(jsonMenuObject.getInt(key_album));
                            break;
                        case "swift_id":
                            final_Album.setSwift_id(jsonMenuObject.getInt(key_album));
                            break;
                        case "diltv_id":
                            final_Album.setDiltv_id(jsonMenuObject.getInt(key_album));
                            break;
                        case "name":
                            final_Album.setName(jsonMenuObject.getString(key_album));
                            break;
                        case "auto_unique_name":
                            final_Album.setAuto_unique_name(jsonMenuObject.getString(key_album));
                            break;
                        case "common_image":
                            final_Album.setCommon_image(jsonMenuObject.getString(key_album));
                            break;
                        case "banner_url":
                            final_Album.setBanner_url(jsonMenuObject.getString(key_album));
                            break;
                        case "auto_banner":
                            final_Album.setAuto_banner(jsonMenuObject.getBoolean(key_album));
                            break;
                        case "is_without_encode_stream_url":
                            final_Album.setIs_without_encode_stream_url(jsonMenuObject.getBoolean(key_album));
                            break;
                        case "auto_thumbnail":
                            final_Album.setAuto_thumbnail(jsonMenuObject.getBoolean(key_album));
                            break;
                        case "playlist_id":
                            final_Album.setPlaylistID(jsonMenuObject.getString(key_album));
                            break;
                        case "search_keyword":
                            final_Album.setSearch_Keyword(jsonMenuObject.getString(key_album));
                            break;
                        case "stream_url":
                            final_Album.setStream_url(jsonMenuObject.getString(key_album));
                            break;
                        case "custom_id":
                            final_Album.setCustom_id(jsonMenuObject.getString(key_album));
                            final_Album.setUnique_id(jsonMenuObject.getString(key_album));
                            break;
                        case "thumbnail_url":
                            final_Album.setThumbnail_url(jsonMenuObject.getString(key_album));
                            break;
                        case "website_url":
                            final_Album.setWebsite_url(jsonMenuObject.getString(key_album));
                            break;
                        case "is_system_browser":
                            final_Album.setIs_system_browser(jsonMenuObject.getBoolean(key_album));
                            break;
                        case "android_app_id":
                            final_Album.setAndroid_app_id(jsonMenuObject.getString(key_album));
                            break;
                        case "android_app_download_url":
                            final_Album.setAndroid_app_download_url(jsonMenuObject.getString(key_album));
                            break;
                        case "youtube_video_id":
                            final_Album.setYoutube_video_id(jsonMenuObject.getString(key_album));
                            break;
                        case "sub_name":
                            final_Album.setSub_name(jsonMenuObject.getString(key_album));
                            break;
                        case "affiliate_product_url":
                            final_Album.setAffiliate_product_url(jsonMenuObject.getString(key_album));
                            break;
                        case "affiliate_product_image_url":
                            final_Album.setAffiliate_product_image_url(jsonMenuObject.getString(key_album));
                            break;
                        case "affiliate_product_title":
                            final_Album.setAffiliate_product_title(jsonMenuObject.getString(key_album));
                            break;
                        case "affiliate_dialog_title":
                            final_Album.setAffiliate_dialog_title(jsonMenuObject.getString(key_album));
                            break;
                        case "affiliate_btn_name":
                            final_Album.setAffiliate_btn_name(jsonMenuObject.getString(key_album));
                            break;
                        case "custom_playlist":
                            final_Album.setCustom_Playlist(getJsonCustomList(jsonMenuObject.getJSONObject(key_album)));
                            break;
                        case "initial_desc":
                            final_Album.setInitial_desc(jsonMenuObject.getString(key_album));
                            break;
                        case "initial_btn_name":
                            final_Album.setInitial_btn_name(jsonMenuObject.getString(key_album));
                            break;
                        case "initial_title":
                            final_Album.setInitial_title(jsonMenuObject.getString(key_album));
                            break;
                        case "success_btn_name":
                            final_Album.setSuccess_btn_name(jsonMenuObject.getString(key_album));
                            break;
                        case "success_title":
                            final_Album.setSuccess_title(jsonMenuObject.getString(key_album));
                            break;
                        case "success_desc":
                            final_Album.setSuccess_desc(jsonMenuObject.getString(key_album));
                            break;
                        case "video_title":
                            final_Album.setVideo_title(jsonMenuObject.getString(key_album));
                            break;
                        case "video_url":
                            final_Album.setVideo_url(jsonMenuObject.getString(key_album));
                            break;
                        // A satellite data URL on its own is enough to keep an album, a case the
                        // database parser does not have.
                        case "satellite_data_url":
                            final_Album.setSatellite_data_url(jsonMenuObject.getString(key_album));
                            break;
                        case "intro_video_title":
                            final_Album.setIntro_video_title(jsonMenuObject.getString(key_album));
                            break;
                        case "intro_video_url":
                            final_Album.setIntro_video_url(jsonMenuObject.getString(key_album));
                            break;
                        case "intro_youtube_video_id":
                            final_Album.setIntro_youtube_video_id(jsonMenuObject.getString(key_album));
                            break;
                        case "sub":
                            final_Album.setAlbumList(getJsonMenu(jsonMenuObject.getJSONObject(key_album), new ArrayList<>()));
                            break;
                        default:
                            // A scalar value under an unknown key makes getJSONObject throw. That
                            // is caught here, so the key is skipped and parsing of this object
                            // continues.
                            try {
                                getJsonMenu(jsonMenuObject.getJSONObject(key_album), album_List);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                }

                // Uses the same keep rule as getMenu, with satellite_data_url added as a
                // qualifying source.
                if (final_Album != null && final_Album.getId() != null) {
                    if (!final_Album.getWebsite_url().equalsIgnoreCase("") || !final_Album.getStream_url().equalsIgnoreCase("")
                            || !final_Album.getYoutube_video_id().equalsIgnoreCase("")
                            || (!final_Album.getAndroid_app_id().equalsIgnoreCase("") && !final_Album.getInitial_title().equalsIgnoreCase("") && !final_Album.getInitial_desc().equalsIgnoreCase("")
                            && !final_Album.getSuccess_title().equalsIgnoreCase("") && !final_Album.getSuccess_desc().equalsIgnoreCase(""))
                            || (!final_Album.getAffiliate_btn_name().equalsIgnoreCase("") && !final_Album.getAffiliate_dialog_title().equalsIgnoreCase("") && !final_Album.getAffiliate_product_image_url().equalsIgnoreCase("")
                            && !final_Album.getAffiliate_product_title().equalsIgnoreCase("") && !final_Album.getAffiliate_product_url().equalsIgnoreCase(""))
                            || !final_Album.getSatellite_data_url().equalsIgnoreCase("")
                            || !final_Album.getPlaylistID().equalsIgnoreCase("")
                            || !final_Album.getSearch_Keyword().equalsIgnoreCase("") || (final_Album.getAlbumList() != null && final_Album.getAlbumList().size() > 0)
                            || (final_Album.getCustom_Playlist() != null && final_Album.getCustom_Playlist().size() > 0)) {

                        album_List.add(final_Album);
                        Collections.sort(album_List, Album.album_id);
                    }
                }

                return album_List;
            } catch (JSONException e) {
                // After an error, the album under construction is discarded. Albums already added
                // by nested calls stay in the list.
                e.printStackTrace();
            }
        } else {
            return album_List;
        }
        return album_List;
    }

    /**
     * JSON counterpart of getIntroList: the same recursive walk, page rule and sort, reading
     * integers and strings with the typed getters.
     */
    private List<IntroPageModel> getJsonIntro(JSONObject jsonIntroObject, List<IntroPageModel> intro_List) {
        if (jsonIntroObject != null && jsonIntroObject.keys().hasNext()) {
            try {
                Iterator<String> IT = jsonIntroObject.keys();
                IntroPageModel introPageModel = null;
                while (IT.hasNext()) {
                    String key_intro = IT.next();
                    if (introPageModel == null) {
                        introPageModel = new IntroPageModel();
                    }
                    switch (key_intro) {
                        case "id":
                            introPageModel.setId(jsonIntroObject.getInt(key_intro));
                            break;
                        case "title":
                            introPageModel.setTitle(jsonIntroObject.getString(key_intro));
                            break;
                        case "initial_desc":
                            introPageModel.setDesc(jsonIntroObject.getString(key_intro));
                            break;
                        case "img_Url":
                            introPageModel.setImg_Url(jsonIntroObject.getString(key_intro));
                            break;
                        case "page_Color":
                            introPageModel.setPage_Color(jsonIntroObject.getString(key_intro));
                            break;
                        case "dot_Active_Color":
                            introPageModel.setDot_Active_Color(jsonIntroObject.getString(key_intro));
                            break;
                        case "dot_InActive_Color":
                            introPageModel.setDot_InActive_Color(jsonIntroObject.getString(key_intro));
                            break;
                        default:
                            // A non-object value under an unknown key is skipped here instead of
                            // ending the walk.
                            try {
                                getJsonIntro(jsonIntroObject.getJSONObject(key_intro), intro_List);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;

                    }

                }


                // A page is kept when it has an id and any of these: title, description and image
                // together; a page colour; or both dot colours.
                if (introPageModel != null && introPageModel.getId() != null) {
                    if (!introPageModel.getTitle().equalsIgnoreCase("") && !introPageModel.getDesc().equalsIgnoreCase("") && !introPageModel.getImg_Url().equalsIgnoreCase("")
                            || (!introPageModel.getPage_Color().equalsIgnoreCase("")) || (!introPageModel.getDot_Active_Color().equalsIgnoreCase("") && !introPageModel.getDot_InActive_Color().equalsIgnoreCase(""))) {
                        intro_List.add(introPageModel);
                        Collections.sort(intro_List, IntroPageModel.intro_id);
                    }
                }

                return intro_List;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return intro_List;
        }
        return intro_List;
    }

    /**
     * Builds a custom playlist from an object whose values are entry objects with id, video_id and
     * custom_id, ignoring other keys. Entries need an id and a non-empty video id, and the list is
     * sorted after each add. Any JSONException returns null instead of a partial list; the album
     * keep check and retryDynamicImage both test for null.
     */
    private List<CustomPlaylistModel> getJsonCustomList(JSONObject jsonCustomObject) {
        List<CustomPlaylistModel> customList = new ArrayList<>();
        Log.d("|||||||||||||||||||", "|||||||||||||||||||");
        try {
            Iterator<String> customIT = jsonCustomObject.keys();
            while (customIT.hasNext()) {
                String videokey = customIT.next();
                // Every value must be an object. A scalar throws here and discards the whole list
                // through the catch.
                Iterator<String> subCustomIT = jsonCustomObject.getJSONObject(videokey).keys();
                CustomPlaylistModel final_customList = null;
                while (subCustomIT.hasNext()) {
                    String subkey = subCustomIT.next();

                    if (final_customList == null) {
                        final_customList = new CustomPlaylistModel();
                    }
                    switch (subkey) {
                        case "id":
                            final_customList.setId(jsonCustomObject.getJSONObject(videokey).getInt(subkey));
                            break;
                        case "video_id":
                            final_customList.setVideoID(jsonCustomObject.getJSONObject(videokey).getString(subkey));
                            break;
                        case "custom_id":
                            final_customList.setCustom_Id(jsonCustomObject.getJSONObject(videokey).getString(subkey));
                            break;
                        default:
                            break;
                    }
                }
                if (final_customList != null && final_customList.getId() != null && !final_customList.getVideoID().equalsIgnoreCase("")) {
                    customList.add(final_customList);
                    Collections.sort(customList, CustomPlaylistModel.custom_list_id);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        Log.d("|||||||||||||||||||", "|||||||||||||||||||");
        return customList;
    }

    /*---------------------------------------- GET FIRST CALL DATA ASYNC------------------------------------*/
    public class GetFirstCallAsync extends AsyncTask<String, Void, String> {

        /**
         * GetFirstCallAsync fetches the first-call JSON, copies its Data object into JSON_Data,
         * saves the URLs it carries and continues with loadDataFromJsonUrl. This dialog is a
         * non-cancelable spinner shown for the whole fetch on the activity captured in
         * current_activity.
         */
        private ProgressDialog pDialog;
        private Activity current_activity;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The activity is captured before the fetch, so onPostExecute can tell whether the
            // screen that owns the dialog was destroyed in the meantime.
            current_activity = Project_Settings.current_context;
            pDialog = new ProgressDialog(Project_Settings.current_context, R.style.MyAlertDialogStyle);
            pDialog.setMessage("Fetching data...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread. onPostExecute treats a null result as no data.
            return JsonUtils.getAnyJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String firstCall) {
            super.onPostExecute(firstCall);

            // isDestroyed exists from API 17 onward, hence the version guard. If the activity is
            // gone, the app's launch intent is started with FLAG_ACTIVITY_CLEAR_TOP and the
            // process exits. The dialog and the rest of the chain are skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && current_activity.isDestroyed()) {
                Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mStartActivity);
                System.exit(0);
                return;
            }
            // Dismissed before parsing, so the spinner goes away even when parsing fails.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (firstCall != null) {
                try {
                    JSONObject jsonObj = new JSONObject(firstCall);
                    // The response must hold an object named by the sub_identifier string; a
                    // missing one throws and lands in the catch. When that object exists but lacks
                    // Data, neither the next step nor the callback runs.
                    if (jsonObj.getJSONObject(context.getResources().getString(R.string.sub_identifier)).has("Data")) {
                        JSONObject data_jsonObject = jsonObj.getJSONObject(context.getResources().getString(R.string.sub_identifier)).getJSONObject("Data");
                        // Every Data field is required, because getString, getBoolean and getInt
                        // throw on a missing key. The catch is then reached before any URL is
                        // saved.
                        JSON_Data.json_url = data_jsonObject.getString("json_url");
                        JSON_Data.dummy_version = data_jsonObject.getString("dummy_version");
                        JSON_Data.identifier = data_jsonObject.getString("identifier");
                        JSON_Data.isDummy = data_jsonObject.getBoolean("isDummy");
                        JSON_Data.dummy_url = data_jsonObject.getString("dummy_url");
                        JSON_Data.json_url = data_jsonObject.getString("json_url");
                        JSON_Data.trial_days = data_jsonObject.getInt("trial_days");
                        JSON_Data.trial_url = data_jsonObject.getString("trial_url");

                        // Non-empty URLs are saved, so loadDataFromJsonUrl, which reads
                        // preferences first, uses them. A saved URL also stays in use on later
                        // runs when the server sends an empty value.
                        if (JSON_Data.json_url != null && !JSON_Data.json_url.equalsIgnoreCase("")) {
                            SharedPreferences.Editor editor_share = share_Preferences.edit();
                            editor_share.putString("json_url", JSON_Data.json_url);
                            editor_share.apply();
                        }
                        if (JSON_Data.trial_url != null && !JSON_Data.trial_url.equalsIgnoreCase("")) {
                            SharedPreferences.Editor editor_share = share_Preferences.edit();
                            editor_share.putString("trial_url", JSON_Data.trial_url);
                            editor_share.apply();
                        }
                        if (JSON_Data.dummy_url != null && !JSON_Data.dummy_url.equalsIgnoreCase("")) {
                            SharedPreferences.Editor editor_share = share_Preferences.edit();
                            editor_share.putString("dummy_url", JSON_Data.dummy_url);
                            editor_share.apply();
                        }

                        // Reached only after the new URLs and trial_days are in place, which the
                        // URL choice and the trial check depend on.
                        loadDataFromJsonUrl();
                    }
                } catch (JSONException e) {
                    // A parse failure shows a toast containing the raw response and still sends
                    // the callback.
                    Toast.makeText(Project_Settings.base_context, firstCall + " : GetFirstCallAsync Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    if (monDatasetChangedCallBack != null) {
                        monDatasetChangedCallBack.call_DataSetChanged();
                    }
                }
            } else if (monDatasetChangedCallBack != null) {
                // A null response skips parsing and only sends the callback.
                monDatasetChangedCallBack.call_DataSetChanged();
            }
        }
    }

    /*---------------------------------------- GET POCKETTV DATA ASYNC------------------------------------*/
    public class GetPocketTVAsync extends AsyncTask<String, Void, String> {

        /**
         * GetPocketTVAsync uses the same dialog and destroyed-activity handling as
         * GetFirstCallAsync. It fetches the chosen JSON URL and passes the selected top-level
         * section to defautValue.
         */
        private ProgressDialog pDialog;
        private Activity current_activity;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            current_activity = Project_Settings.current_context;
            pDialog = new ProgressDialog(Project_Settings.current_context, R.style.MyAlertDialogStyle);
            pDialog.setMessage("Fetching data...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Fetches off the main thread. Parsing, model updates and image lookups then start
            // from onPostExecute on the main thread.
            return JsonUtils.getAnyJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String feed) {
            super.onPostExecute(feed);

            // Same restart path as in GetFirstCallAsync when the owning activity was destroyed
            // during the fetch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && current_activity.isDestroyed()) {
                Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mStartActivity);
                System.exit(0);
                return;
            }
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            try {

                if (feed != null) {
                    JSONObject jsonObj = new JSONObject(feed);
                    // The identifier from the first call picks the top-level object; when it is
                    // empty, the sub_identifier string resource is used. A missing object throws
                    // JSONException, which is handled below.
                    if (JSON_Data.identifier != null && !JSON_Data.identifier.equalsIgnoreCase("")) {
                        defautValue(jsonObj.getJSONObject(JSON_Data.identifier));
                    } else {
                        defautValue(jsonObj.getJSONObject(context.getResources().getString(R.string.sub_identifier)));
                    }
                } else {
                    // With no response, a toast is shown and the callback fires without touching
                    // the models.
                    Toast.makeText(Project_Settings.base_context, " : NO Data : " + JSON_Data.identifier, Toast.LENGTH_SHORT).show();
                    if (monDatasetChangedCallBack != null) {
                        monDatasetChangedCallBack.call_DataSetChanged();
                    }
                }

            } catch (JSONException e) {
                // JSONException reaches here when the response is not JSON or lacks the chosen
                // object. Errors inside defautValue are handled there and do not come back to this
                // catch.
                Toast.makeText(Project_Settings.base_context, " : Firebase Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                if (monDatasetChangedCallBack != null) {
                    monDatasetChangedCallBack.call_DataSetChanged();
                }
            }
        }
    }

    /*----------------------------------------------------FOR CALL BACK DO UI WORK ------------------- */
    public interface OnDatasetChangedCallBack {
        /**
         * Implemented by the context given to setContext and called on the main thread when a load
         * finishes or fails. By then the static models and lists hold the latest data. It can fire
         * more than once, because each database change repeats the whole chain.
         */
        void call_DataSetChanged();
    }
}
