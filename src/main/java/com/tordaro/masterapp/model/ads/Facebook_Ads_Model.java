/*
 * Global mutable settings for one ad provider: an app id, banner and interstitial unit ids, a
 * visibility percentage starting at 1, and two switches.
 */
package com.tordaro.masterapp.model.ads;

public class Facebook_Ads_Model {

    public static String ads_app_id = "";

    public static String banner_ad_unit_id = "";

    public static String interstitial_ad_unit_id = "";

    public static int visibility_Percentage = 1;

    public static boolean is_Banner_Ads = true;

    public static boolean is_Interstitial_Ads = true;


}
