/*
 * Global mutable settings for one ad provider: an app id, a visibility percentage starting at 1,
 * and banner and interstitial switches.
 */
package com.tordaro.masterapp.model.ads;

public class Applovin_Ads_Model {

    public static String ads_app_id = "";

    public static int visibility_Percentage = 1;

    public static boolean is_Banner_Ads = true;

    public static boolean is_Interstitial_Ads = true;


}
