/*
 * Static settings for removing ads: in-app purchase toggle, key and SKU, prompt and success
 * messages, a source package id, a guide image, an activation delay, and share and rate toggles.
 */
package com.tordaro.masterapp.model.popup;

public class Remove_Ads_Setting_Model {

    //InApp
    public static boolean is_Inapp_Purchase = true;
    public static String inapp_base64EncodedPublicKey = "";
    public static String inapp_remove_ads_sku = "";


    public static String initial_remove_ads_message = "";
    public static String success_remove_ads_message = "";
    public static String success_remove_ads_Permanent_message = "";

    public static String parsing_from_package_id="";

    public static String guide_image_url = "";

    /**
     * 3000 ms, which is three seconds, by default.
     */
    public static long delay_Activation_Milisecond =3000;

    public static boolean is_Share=true;
    public static boolean is_Rate=true;
}
