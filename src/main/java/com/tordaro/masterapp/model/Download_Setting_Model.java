/*
 * Stores the texts and file name for a download prompt as shared static strings, all empty until
 * assigned elsewhere.
 */
package com.tordaro.masterapp.model;

public class Download_Setting_Model {
    public static String popup_title = "";
    public static String popup_description = "";
    public static String progress_download_message = "";
    public static String progress_install_message = "";
    public static String filename = "";
}
