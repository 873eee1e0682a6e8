/*
 * Global mutable ad settings kept in static fields that any code can read or change. The defaults
 * name a startapp provider, enable the three ad types, and set the counters.
 */
package com.tordaro.masterapp.model.ads;

public class Admob_Settings {

    public static String default_Ads = "startapp_ads";

    public static boolean is_StreamPlayer_Banner_Ads = true;
    public static boolean is_Banner_Ads = true;
    public static boolean is_Interstitial_Ads = true;

    public static int ads_On_Cancel_Delay = 0;
    public static int satellite_Repeat_Count = 4;
    public static int ads_Delay = 0;

}
