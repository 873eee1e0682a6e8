/*
 * Data class for a setup screen's settings stored in the Firebase Realtime Database. It holds a
 * lock switch, dialog and lock texts, download file and progress messages, button colors and
 * titles, and a background texture URL with its crop switch. Firebase builds it through the no-arg
 * constructor and fills the public fields by name. toMap returns most fields as a map for writing
 * back.
 */
package com.tordaro.masterapp.model.firebase;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class FB_Setup_TV_Data {

    /**
     * The primitive booleans start false, so a key never loaded leaves them false.
     */
    public boolean is_Lock;

    public boolean is_success_setup_btn_open_app;

    public String app_already_dialog_title;

    public String lock_btn_name;

    public String lock_message;

    public String app_already_dialog_message;

    public String filename;

    public String progress_download_message;

    public String progress_install_message;

    public String video_btn_title;

    public String page_Color;

    public String setup_btn_Color;

    public String intro_btn_Color;

    public String video_btn_Color;


    public String lock_title;

    public String texture_Bg_url;

    public boolean is_texture_centercrop;

    public FB_Setup_TV_Data() {
        // Default constructor required for calls to DataSnapshot.getValue(FB_Setup_TV_Data.class)
    }

    @Exclude
    public Map<String, Object> toMap() {
        // Puts 15 of the 17 fields under their field names. video_btn_Color and lock_title are not
        // put, so writing this map leaves those two stored values unchanged.
        HashMap<String, Object> result = new HashMap<>();

        result.put("is_Lock", is_Lock);
        result.put("is_success_setup_btn_open_app", is_success_setup_btn_open_app);
        result.put("app_already_dialog_title", app_already_dialog_title);
        result.put("lock_btn_name", lock_btn_name);
        result.put("lock_message", lock_message);
        result.put("app_already_dialog_message", app_already_dialog_message);

        result.put("filename", filename);
        result.put("progress_download_message", progress_download_message);
        result.put("progress_install_message", progress_install_message);

        result.put("video_btn_title", video_btn_title);
        result.put("page_Color", page_Color);
        result.put("setup_btn_Color", setup_btn_Color);
        result.put("intro_btn_Color", intro_btn_Color);

        result.put("texture_Bg_url", texture_Bg_url);
        result.put("is_texture_centercrop", is_texture_centercrop);

        return result;
    }
}
