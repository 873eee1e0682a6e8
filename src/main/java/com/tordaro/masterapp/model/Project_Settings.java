/*
 * Process-wide mutable state shared through public static fields: the current activities, player
 * choice, ad and lock flags, purchase and billing objects, satellite data, and loaded album and
 * intro lists. Object fields such as the favourite lists, billing processor, YouTube client and
 * satellite data stay null until other code assigns them.
 */
package com.tordaro.masterapp.model;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.api.services.youtube.YouTube;
import com.tordaro.masterapp.model.intropage.IntroPageModel;

import java.util.ArrayList;
import java.util.List;

public class Project_Settings {

    /**
     * current_context must hold a live Activity before Satellite_Data_Model posts its result
     * through runOnUiThread or Satellite_JSON_Data_Model shows its error toast.
     */
    public static Activity current_context, base_context;

    public static String youtube_video_id = "";
    public static String search_keyword = "";

    public static String swift_Data = "";
    public static String swift_TokenData = "";

    public static FavoritelistVideos favorite_List;
    public static ArrayList<FavoritelistVideos> favorite_List_All;

    /**
     * Starts at code 1, APP_PLAYER from PlayerConstant.
     */
    public static int current_Player = PlayerConstant.APP_PLAYER;
    public static String uniq_Id = "";

    /**
     * Satellite_Data_Model also checks isAdsShown before it inserts ad rows.
     */
    public static boolean isAdsShown = true;
    public static boolean is_Parsing_App_AdsShown = true;
    public static boolean is_Other_Player_Lock = true;
    public static boolean is_Parsing_App_Other_Player_Lock = true;

    public static String website_Url = "";
    public static String android_app_id = "";
    public static String android_app_download_url = "";
    public static String affiliate_product_url = "";

    public static YouTube yt_DataApi;

    public static String parsing_ID = "";
    public static String parsing_Type = "";

    public static boolean is_Trial_Period_finish = false;
    public static String diltv_Data = "";

    public static String playlist_Id = "";
    public static String custom_playlist_Id = "";
    public static boolean is_Chromecast_Support_Granted = false;
    public static boolean dialogShown;
    public static boolean sentToSettings;
    /**
     * Request codes 101 and 100 differ, so a result for the settings screen can be told apart from
     * one for storage permission.
     */
    public static final int REQUEST_PERMISSION_SETTING = 101;
    public static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;

    public static String inapp_sku = "";
    public static String inapp_base64EncodedPublicKey = "";
    public static Boolean isPurchased = false;
    public static BillingProcessor billingProcessor;
    public static String purchase_List = "";

    public static String title_Name = "";
    public static String stream_Url = "";

    public static Satellite_Data_Model satellite_Data;
    public static String satellite_data_url = "";

    public static List<Album> album_List;
    public static List<Album> menu_List;

    public static List<IntroPageModel> introPageModelList;
}
