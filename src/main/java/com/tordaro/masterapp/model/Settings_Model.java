/*
 * General app settings held as mutable static fields that any code in the process can share. Most
 * strings start empty, while the trial banner defaults to a height of 50 and the colour strings
 * #000000 and #ff0000.
 */
package com.tordaro.masterapp.model;

public class Settings_Model {
    public static boolean isDummy = false;
    public static String dummy_version = "";
    public static boolean is_Searchbar = true;
    public static String share_message = "";
    public static String dummyURL = "";

    public static String package_Id = "";
    public static String developer_Id = "";
    public static String more_apps_url = "";

    public static String facebook_page_id = "";
    public static String facebook_url = "";

    public static boolean is_Trial_Version = false;
    public static String dummy_Text = "";
    public static int trial_Version_Height = 50;
    public static String trial_Version_Bg_Color = "#000000";
    public static String trial_Version_Text = "";
    public static String trial_Version_Text_Color = "#ff0000";

    public static boolean is_texture_centercrop = false;
    public static String texture_Bg_url = "";
}
