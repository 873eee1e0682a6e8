/*
 * Holds process-wide display options as mutable public static fields with built-in defaults, so
 * any code can read or overwrite them without an instance; nothing here checks or stores the
 * values.
 */
package com.tordaro.masterapp.model;

public class Display_Settings_Model {
    public static boolean is_Hd_Banner = true;
    /**
     * The eight Integer counts for main and sub screens default to 3, 4 or 5, one per suffix as
     * named.
     */
    public static Integer main_P_Mob = 3;
    public static Integer main_P_Tab = 4;
    public static Integer main_L_Mob = 4;
    public static Integer main_L_Tab = 5;

    public static Integer sub_P_Mob = 3;
    public static Integer sub_P_Tab = 5;
    public static Integer sub_L_Mob = 4;
    public static Integer sub_L_Tab = 5;

    public static Boolean is_Main_Banner = true;
    public static Boolean is_Sub_Banner = true;
    public static Integer main_Banner_Height = 100;
    public static Integer sub_Banner_Height = 100;
    public static Integer main_Grid_Margin = 5;
    public static Integer sub_Grid_Margin = 5;
    public static Boolean is_Main_Banner_Text = true;
    public static Boolean is_Sub_Banner_Text = true;
    public static Integer main_Banner_Duration = 3;
    public static Integer sub_Banner_Duration = 3;

    public static boolean is_custom_Thumb = false;
    /**
     * Custom thumbnail colours are kept as strings and start empty, as do the default banner and
     * thumbnail URLs.
     */
    public static String custom_Thumb_Txt_Color = "";
    public static String custom_Thumb_BG_Color = "";

    public static Boolean is_Hd_Thumbnail = true;
    public static String default_Banner_Url = "";
    public static String default_Thumbnail_Url = "";
}
