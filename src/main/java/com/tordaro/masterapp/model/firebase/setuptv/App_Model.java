/*
 * Holds one app's setup-screen content as class-wide static fields: name, thumbnail, initial and
 * success texts, an Android download link and id, two video references and a website link. Every
 * reader therefore shares one single set of values.
 */
package com.tordaro.masterapp.model.firebase.setuptv;

public class App_Model
{
    /**
     * id starts null, so unboxing it before a value is assigned throws NullPointerException.
     */
    public static Integer id=null;
    public static String app_name;
    public static String sub_name;
    public static String initial_desc;
    public static String thumbnail_url;

    public static String initial_title;
    public static String initial_btn_name;

    public static String success_title;
    public static String success_desc;
    public static String success_btn_name;


    public static String android_app_download_url;
    public static String android_app_id;

    public static String youtube_video_id;
    public static String video_title;
    public static String video_url;


    public static String intro_youtube_video_id;
    public static String intro_video_title;
    public static String intro_video_url;

    public static String website_url;
    /**
     * Has no initializer, so it starts false.
     */
    public static boolean is_system_browser;

}
