/*
 * Holds the shared ad settings read from a Firebase Realtime Database node and turns them back
 * into a key-value map. Firebase fills the public fields by name through the no-argument
 * constructor, and toMap emits the same six names, so a written map matches what a read expects.
 */
package com.tordaro.masterapp.model.firebase.ads;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Ads_Settings_Data {

    public boolean is_Banner_Ads;
    public boolean is_Interstitial_Ads;
    public boolean is_StreamPlayer_Banner_Ads;
    public String default_Ads;
    /**
     * Primitive int and boolean fields fall back to 0 and false when the child is missing from the
     * snapshot.
     */
    public int ads_Delay;
    public int ads_On_Cancel_Delay;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Ads_Settings_Data.class)
    public FB_Ads_Settings_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        HashMap<String, Object> result = new HashMap<>();
        result.put("ads_Delay", ads_Delay);
        result.put("ads_On_Cancel_Delay", ads_On_Cancel_Delay);
        result.put("is_Banner_Ads", is_Banner_Ads);
        result.put("is_StreamPlayer_Banner_Ads", is_StreamPlayer_Banner_Ads);
        result.put("is_Interstitial_Ads", is_Interstitial_Ads);
        result.put("default_Ads", default_Ads);

        return result;
    }
}
