/*
 * Static state and texts for the app-update prompt: shown, forced and required flags, browser
 * choice, current version, website and download links, file name, progress texts, alert title and
 * message, and store app id.
 */
package com.tordaro.masterapp.model.popup;

public class Update_App_Model
{
    /**
     * These flags are boxed Boolean values starting false. A null assigned later would throw when
     * unboxed in a condition.
     */
    public static Boolean isUpdateDialogShown = false;
    public static Boolean force = false;
    public static Boolean update_required = false;

    public static Boolean is_system_browser = false;

    public static String update_current_version = "";

    public static String website_Url = "";

    public static String download_url = "";
    public static String filename = "";

    public static String update_app_download_Popup_Description = "";

    public static String progress_download_message = "";
    public static String progress_install_message = "";

    public static String alert_title = "";
    public static String alert_message = "";

    public static String update_store_app_id="";

}
