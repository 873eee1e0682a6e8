/*
 * Describes an app-update prompt with messages, version, store and download details and flags,
 * mapped from a Firebase node into public fields and back through toMap. Its three flags are
 * Boolean wrappers, so each one is null rather than false when its child is missing, and toMap
 * passes that null into the map.
 */
package com.tordaro.masterapp.model.firebase.popup;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Update_App_Data {

    public String alert_message;
    public String alert_title;
    /**
     * Code that tests force, update_required or is_system_browser directly in a condition unboxes
     * them and throws NullPointerException when they are null.
     */
    public Boolean force;
    public String update_current_version;
    public Boolean update_required;
    public String update_store_app_id;
    public String download_url;
    public String filename;
    public String progress_download_message;
    public String progress_install_message;
    public String website_Url;
    public Boolean is_system_browser;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Update_App_Data.class)
    public FB_Update_App_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        HashMap<String, Object> result = new HashMap<>();
        result.put("alert_message", alert_message);
        result.put("alert_title", alert_title);
        result.put("force", force);
        result.put("update_current_version", update_current_version);
        result.put("update_required", update_required);
        result.put("update_store_app_id", update_store_app_id);
        result.put("download_url", download_url);
        result.put("filename", filename);
        result.put("progress_download_message", progress_download_message);
        result.put("progress_install_message", progress_install_message);
        result.put("website_Url", website_Url);
        result.put("is_system_browser", is_system_browser);

        return result;
    }
}
