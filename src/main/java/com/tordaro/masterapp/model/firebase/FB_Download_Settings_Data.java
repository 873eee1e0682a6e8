/*
 * Data class for download settings stored in the Firebase Realtime Database. Firebase fills the
 * five public string fields from matching keys through the no-arg constructor, and toMap returns
 * them as a map for writing back.
 */
package com.tordaro.masterapp.model.firebase;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class FB_Download_Settings_Data {

    public String filename;

    public String progress_download_message;

    public String progress_install_message;

    public String popup_title;

    public String popup_description;


    public FB_Download_Settings_Data() {
        // Default constructor required for calls to DataSnapshot.getValue(FB_Download_Settings_Data.class)
    }

    public FB_Download_Settings_Data(Integer main_L_Mob, Integer main_P_Mob, Integer main_L_Tab, Integer main_P_Tab,
            Integer main_Grid_Margin, Boolean is_Main_Banner_Text) {
    }

    @Exclude
    public Map<String, Object> toMap() {
        // Puts each of the five fields under its own field name, null values included, in a new
        // map on each call.
        HashMap<String, Object> result = new HashMap<>();

        result.put("filename", filename);

        result.put("progress_download_message", progress_download_message);
        result.put("progress_install_message", progress_install_message);

        result.put("popup_title", popup_title);
        result.put("popup_description", popup_description);

        return result;
    }
}
