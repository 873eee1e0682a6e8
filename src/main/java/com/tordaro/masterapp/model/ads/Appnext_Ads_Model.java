/*
 * Global mutable settings for one ad provider: three ad unit ids, each empty by default, a
 * visibility percentage starting at 1, and two ad-type switches.
 */
package com.tordaro.masterapp.model.ads;

public class Appnext_Ads_Model {

    public static String rewarded_video_ad_unit_id = "";

    public static String banner_ad_unit_id = "";

    public static String interstitial_ad_unit_id = "";

    public static int visibility_Percentage = 1;

    public static boolean is_Banner_Ads = true;

    public static boolean is_Interstitial_Ads = true;


}
