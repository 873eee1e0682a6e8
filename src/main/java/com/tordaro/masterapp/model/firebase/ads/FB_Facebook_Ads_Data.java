/*
 * Firebase fills these fields by matching child names on read, and toMap produces a map whose keys
 * are the field names, for writing the node back.
 */
package com.tordaro.masterapp.model.firebase.ads;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Facebook_Ads_Data {

    public boolean is_Banner_Ads;
    public boolean is_Interstitial_Ads;
    public String ads_app_id;
    public String banner_ad_unit_id;
    public String interstitial_ad_unit_id;
    public int visibility_Percentage;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Facebook_Ads_Data.class)
    public FB_Facebook_Ads_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        // A HashMap keeps no insertion order, so the sequence of puts below has no effect. Keys
        // only need to match the field names exactly, since a misspelled key would write a child
        // that getValue never maps to a field.
        HashMap<String, Object> result = new HashMap<>();
        result.put("is_Banner_Ads", is_Banner_Ads);
        result.put("is_Interstitial_Ads", is_Interstitial_Ads);
        result.put("ads_app_id", ads_app_id);
        result.put("banner_ad_unit_id", banner_ad_unit_id);
        result.put("interstitial_ad_unit_id", interstitial_ad_unit_id);
        result.put("visibility_Percentage", visibility_Percentage);

        return result;
    }
}
