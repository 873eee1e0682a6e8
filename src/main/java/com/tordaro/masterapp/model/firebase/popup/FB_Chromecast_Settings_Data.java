/*
 * Bundles ten string settings read from one Firebase node into public fields, and toMap writes
 * them back under the same names. Neither constructor sets anything, so every field stays null
 * until getValue fills it from a snapshot, and any child missing from that snapshot stays null
 * too.
 */
package com.tordaro.masterapp.model.firebase.popup;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Chromecast_Settings_Data {

    public String cast_agent;
    public String cast_referer;
    public String cast_package_name;
    public String initial_cast_message;
    public String success_cast_message;
    public String cast_guide_image_url;
    public String download_url;
    public String progress_download_message;
    public String progress_install_message;
    public String filename;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Chromecast_Settings_Data.class)
    public FB_Chromecast_Settings_Data() { }

    // Arguments are ignored; no field is set.
    public FB_Chromecast_Settings_Data(Integer value1, Integer value2, Integer value3, Integer value4,
            Integer value5, Boolean flag) { }

    @Exclude
    public Map<String, Object> toMap(){

        // Every value here is a string, so the map holds null for any unset field. The keys must
        // stay in step with the field names for a read after a write to give back the same object.
        HashMap<String, Object> result = new HashMap<>();
        result.put("cast_agent", cast_agent);
        result.put("cast_referer", cast_referer);
        result.put("cast_package_name", cast_package_name);
        result.put("initial_cast_message", initial_cast_message);
        result.put("success_cast_message", success_cast_message);
        result.put("cast_guide_image_url", cast_guide_image_url);
        result.put("download_url", download_url);
        result.put("progress_download_message", progress_download_message);
        result.put("progress_install_message", progress_install_message);
        result.put("filename", filename);

        return result;
    }
}
