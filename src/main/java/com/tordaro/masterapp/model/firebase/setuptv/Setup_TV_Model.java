/*
 * Keeps class-wide static display and behaviour settings for the setup-TV screen: colours,
 * progress texts, background texture, button titles, the already-installed dialog, the download
 * file name and lock-screen texts.
 */
package com.tordaro.masterapp.model.firebase.setuptv;

public class Setup_TV_Model
{
    public static String page_Color="";
    public static String progress_download_message="Downloading...";
    public static String progress_install_message="Install Now";

    public static boolean is_success_setup_btn_open_app= true;


    public static String texture_Bg_url="";
    public static boolean is_texture_centercrop= false;


    public static String intro_btn_Color="";
    public static String video_btn_Color="";
    public static String setup_btn_Color="";
    public static String  video_btn_title="";

    public static String app_already_dialog_title="";
    public static String app_already_dialog_message="";

    /**
     * Default file name, kept unless reassigned.
     */
    public static String filename="SETUP_TV.apk";

    //App Lock
    public static boolean is_Lock=true;
    /**
     * Unlike the other lock texts, lock_title has no initializer and stays null until assigned.
     */
    public static String lock_title;
    public static String lock_message="";
    public static String lock_btn_name="";

}
