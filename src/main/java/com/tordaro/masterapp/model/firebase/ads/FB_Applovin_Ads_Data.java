package com.tordaro.masterapp.model.firebase.ads;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase model for the AppLovin ads; each public field name is the database key.
 */
@SuppressWarnings("ALL")
public class FB_Applovin_Ads_Data {

    public boolean is_Banner_Ads;
    public boolean is_Interstitial_Ads;
    public String ads_app_id;
    public int visibility_Percentage;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Applovin_Ads_Data.class)
    public FB_Applovin_Ads_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        HashMap<String, Object> result = new HashMap<>();
        result.put("is_Banner_Ads", is_Banner_Ads);
        result.put("is_Interstitial_Ads", is_Interstitial_Ads);
        result.put("ads_app_id", ads_app_id);
        result.put("visibility_Percentage", visibility_Percentage);

        return result;
    }
}
