/*
 * App-wide static settings for casting: whether casting is a paid in-app item and its SKU,
 * availability and free flags, a companion app's download link, file name and package name, a
 * guide image, messages, and agent and referer strings.
 */
package com.tordaro.masterapp.model.popup;

public class Chromecast_Settings_Model {

    public static boolean is_inapp_chromecast = true;
    public static String inapp_chromecast_sku = "";
    public static String inapp_chromecast_message = "";

    /**
     * Availability and free access start false, while in-app purchase and support start true.
     */
    public static boolean is_Cast_Available = false;
    public static boolean cast_Free = false;

    public static boolean is_chromecast_support = true;

    public static String  download_url = "";
    public static String  cast_guide_image_url="";
    public static String  filename = "";
    public static String  initial_cast_message = "";
    public static String  success_cast_message = "";
    public static String  cast_download_Description = "";
    public static String  progress_download_message = "";
    public static String  progress_install_message = "";

    public static String cast_package_name = "";
    public static String cast_agent = "";
    public static String cast_referer = "";

}
