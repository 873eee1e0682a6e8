/*
 * Data class for project-wide settings stored in the Firebase Realtime Database. It holds an
 * update flag, five ad timing values, display texts, ids, ad unit ids and switches, a page id, a
 * dummy flag with its URL, and a map named stars. Firebase builds it through the no-arg
 * constructor and fills the public fields by key name. The six-argument constructor presets only
 * the timing values and the update flag. toMap returns the fields as a map for writing back.
 */
package com.tordaro.masterapp.model.firebase;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class FB_Project_Settings_Data {

    public Boolean update;

    public String channel_not_play_error_message;

    public Integer ads_Delay;

    public Integer ads_Duration;

    public Integer ads_Tap_Duration;

    public Integer ads_Tap_Delay;

    public Integer ads_On_Cancel_Delay;

    public String disclaimer;

    public String developer_Id;

    public String package_Id;

    public String share_message;

    public String success_remove_ads_text;

    public String initial_remove_ads_text;

    /**
     * Starts as an empty map rather than null, so reading it before any load is safe from a null
     * check.
     */
    public Map<String, Boolean> stars = new HashMap<>();

    //Ads app id
    public String ads_app_id;

    //Ads id
    public String banner_ad_unit_id;

    public String interstitial_ad_unit_id;

    public String rewarded_video_ad_unit_id;

    public String native_ad_unit_id;

    public Boolean is_Banner_Ads;

    public Boolean is_Interstitial_Ads;


    /**
     * Held as a Long; like the other boxed fields, it stays null when the key is missing.
     */
    public Long facebook_page_id;

    public Boolean isDummy;

    public String dummyURL;


    public FB_Project_Settings_Data() {

    }

    /**
     * Stores the six values by name, whatever their order in the parameter list. For example, (5,
     * 2, 3, 10, 1, true) sets ads_Delay 5, ads_Tap_Delay 2, ads_Tap_Duration 3, ads_Duration 10,
     * ads_On_Cancel_Delay 1 and update true. Every other field stays null, and stars stays empty.
     */
    public FB_Project_Settings_Data(Integer ads_Delay, Integer ads_Tap_Delay, Integer ads_Tap_Duration, Integer ads_Duration,
            Integer ads_On_Cancel_Delay, Boolean update) {
        this.ads_Delay = ads_Delay;
        this.ads_Duration = ads_Duration;

        this.ads_Tap_Duration = ads_Tap_Duration;
        this.ads_Tap_Delay = ads_Tap_Delay;

        this.ads_On_Cancel_Delay = ads_On_Cancel_Delay;

        this.update = update;

    }

    @Exclude
    public Map<String, Object> toMap() {
        // Puts 23 fields under their field names, null values included. The stars map is not put,
        // so writing this map leaves stars unchanged.
        HashMap<String, Object> result = new HashMap<>();

        result.put("channel_not_play_error_message", channel_not_play_error_message);

        result.put("ads_Delay", ads_Delay);
        result.put("ads_Duration", ads_Duration);

        result.put("ads_Tap_Duration", ads_Tap_Duration);
        result.put("ads_On_Cancel_Delay", ads_On_Cancel_Delay);

        result.put("ads_Tap_Delay", ads_Tap_Delay);

        result.put("disclaimer", disclaimer);
        result.put("update", update);

        result.put("developer_Id", developer_Id);
        result.put("package_Id", package_Id);
        result.put("share_message", share_message);

        result.put("success_remove_ads_text", success_remove_ads_text);
        result.put("initial_remove_ads_text", initial_remove_ads_text);

        result.put("ads_app_id", ads_app_id);

        result.put("banner_ad_unit_id", banner_ad_unit_id);
        result.put("interstitial_ad_unit_id", interstitial_ad_unit_id);
        result.put("rewarded_video_ad_unit_id", rewarded_video_ad_unit_id);
        result.put("native_ad_unit_id", native_ad_unit_id);

        result.put("is_Banner_Ads", is_Banner_Ads);
        result.put("is_Interstitial_Ads", is_Interstitial_Ads);

        result.put("facebook_page_id", facebook_page_id);

        result.put("isDummy", isDummy);
        result.put("dummyURL", dummyURL);

        return result;
    }
}
