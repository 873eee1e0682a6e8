/*
 * Mirrors one database node of ad settings as public fields that Firebase's mapper fills by
 * matching child names, with toMap producing the reverse map for writes. Boolean and int fields
 * become false and 0 when a child is absent, while the three unit ID strings stay null.
 */
package com.tordaro.masterapp.model.firebase.ads;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Appnext_Ads_Data {

    public boolean is_Banner_Ads;
    public boolean is_Interstitial_Ads;
    public String interstitial_ad_unit_id;
    public String banner_ad_unit_id;
    public String rewarded_video_ad_unit_id;
    public int visibility_Percentage;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Appnext_Ads_Data.class)
    public FB_Appnext_Ads_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        HashMap<String, Object> result = new HashMap<>();
        result.put("is_Banner_Ads", is_Banner_Ads);
        result.put("is_Interstitial_Ads", is_Interstitial_Ads);
        result.put("interstitial_ad_unit_id", interstitial_ad_unit_id);
        result.put("banner_ad_unit_id", banner_ad_unit_id);
        result.put("rewarded_video_ad_unit_id", rewarded_video_ad_unit_id);
        result.put("visibility_Percentage", visibility_Percentage);

        return result;
    }
}
