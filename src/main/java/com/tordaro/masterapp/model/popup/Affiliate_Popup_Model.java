/*
 * Static, app-wide settings for an affiliate product popup: reminder id, product title, link and
 * image, dialog title and button label.
 */
package com.tordaro.masterapp.model.popup;

public class Affiliate_Popup_Model {
    public static String affiliate_remind_id="";
    public static String affiliate_product_title="";
    public static String affiliate_product_url="";

    public static String affiliate_product_image_url="";
    public static String affiliate_dialog_title="";
    public static String affiliate_btn_name="";

    /**
     * Starts true, unlike the browser flags in the ads, donation, update and app models, which
     * start false.
     */
    public static boolean is_system_browser=true;

}
