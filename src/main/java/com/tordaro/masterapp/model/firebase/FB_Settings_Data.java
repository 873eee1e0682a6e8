/*
 * Data class for general app settings stored in the Firebase Realtime Database. It has no declared
 * constructor, so the implicit no-arg constructor lets Firebase create it. The three primitive
 * boolean fields start false instead of null. toMap returns every field as a map for writing back.
 */
package com.tordaro.masterapp.model.firebase;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class FB_Settings_Data {

    public String developer_Id;

    public String package_Id;

    public String share_message;

    public String more_apps_url;

    public String facebook_url;

    public Long facebook_page_id;

    public boolean is_Trial_Version;

    public String trial_Version_Text;

    public boolean isDummy;

    public String dummy_version;

    public String dummyURL;

    public String texture_Bg_url;

    public boolean is_texture_centercrop;


    @Exclude
    public Map<String, Object> toMap() {
        // Puts all 13 fields under their field names, boxing the booleans. The map is newly built
        // on each call.
        HashMap<String, Object> result = new HashMap<>();

        result.put("facebook_page_id", facebook_page_id);

        result.put("is_Trial_Version", is_Trial_Version);

        result.put("trial_Version_Text", trial_Version_Text);

        result.put("isDummy", isDummy);

        result.put("dummy_version", dummy_version);

        result.put("more_apps_url", more_apps_url);
        result.put("developer_Id", developer_Id);

        result.put("dummyURL", dummyURL);

        result.put("package_Id", package_Id);
        result.put("share_message", share_message);

        result.put("facebook_url", facebook_url);

        result.put("texture_Bg_url", texture_Bg_url);
        result.put("is_texture_centercrop", is_texture_centercrop);

        return result;
    }
}
