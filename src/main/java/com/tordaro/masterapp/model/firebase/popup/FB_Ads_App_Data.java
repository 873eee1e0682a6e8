/*
 * Models one popup record with twelve text fields and a browser flag, filled by Firebase from a
 * snapshot and convertible to a map for writing. Every string can be null, and only
 * is_system_browser has a primitive default. Reads go through getValue and the no-argument
 * constructor, and writes go through toMap with identical key names.
 */
package com.tordaro.masterapp.model.firebase.popup;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Ads_App_Data {

    public String ads_remind_id;
    public String ads_description;
    public String ads_app_package_id;
    public String ads_title;
    public String ads_thumbnail_url;
    public String ads_website_url;
    public String download_url;
    public String filename;
    public String ads_download_popup_title;
    public String ads_download_popup_description;
    public String progress_download_message;
    public String progress_install_message;
    /**
     * Primitive boolean, so a missing child reads as false rather than leaving the field unset.
     */
    public boolean is_system_browser;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Ads_App_Data.class)
    public FB_Ads_App_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        // Each of the thirteen puts copies a field under its exact name. A new field needs a
        // matching put here, or it will be read but never written.
        HashMap<String, Object> result = new HashMap<>();
        result.put("ads_remind_id", ads_remind_id);
        result.put("ads_description", ads_description);
        result.put("ads_app_package_id", ads_app_package_id);
        result.put("ads_title", ads_title);
        result.put("ads_thumbnail_url", ads_thumbnail_url);
        result.put("ads_website_url", ads_website_url);
        result.put("download_url", download_url);
        result.put("filename", filename);
        result.put("ads_download_popup_title", ads_download_popup_title);
        result.put("ads_download_popup_description", ads_download_popup_description);
        result.put("progress_download_message", progress_download_message);
        result.put("progress_install_message", progress_install_message);
        result.put("is_system_browser", is_system_browser);

        return result;
    }
}
