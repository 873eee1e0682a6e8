/*
 * Holds the advert popup's settings as static fields shared across the app: reminder id,
 * thumbnail, popup and download texts, website and download links, file name, package id and
 * browser choice.
 */
package com.tordaro.masterapp.model.popup;

public class Ads_Popup_Model {
    public static String ads_remind_id="";
    public static String ads_thumbnail_url="";

    public static String ads_download_popup_title="";
    public static String ads_download_popup_description="";

    public static String progress_download_message="";
    public static String progress_install_message="";

    public static String ads_title="";
    public static String ads_description="";
    public static String ads_website_url="";

    public static String download_url = "";
    public static String filename = "";

    public static String ads_app_package_id="";

    /**
     * Has no initializer, so it defaults to false.
     */
    public static boolean is_system_browser;
}
