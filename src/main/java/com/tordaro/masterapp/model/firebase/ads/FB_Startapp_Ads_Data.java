package com.tordaro.masterapp.model.firebase.ads;

/**
 * Firebase model for the StartApp ads; each public field name is the database key.
 */
@SuppressWarnings("ALL")
public class FB_Startapp_Ads_Data {

    public boolean is_Banner_Ads;
    public boolean is_Interstitial_Ads;
    public String ads_app_id;
    public int visibility_Percentage;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Startapp_Ads_Data.class)
    public FB_Startapp_Ads_Data() { }
}
