/*
 * Static settings for unlocking other players: webview and app player toggles, an image and
 * messages, a source package id, and in-app purchase details with key and SKU.
 */
package com.tordaro.masterapp.model.popup;

public class Other_Player_Unlock_Model {
    public static boolean isWebviewPlayer = true;
    public static boolean isAppPlayer = true;

    public static String other_player_image_url = "";
    public static String initial_other_player_message = "";
    public static String success_other_player_Permanent_message = "";

    public static String parsing_from_package_id = "";

    //InApp
    public static boolean is_Inapp_Purchase = true;
    public static String inapp_base64EncodedPublicKey = "";
    public static String inapp_other_player_sku = "";

    /**
     * Boxed Boolean, unlike the primitive flags above, so it can hold null, and unboxing a null
     * throws.
     */
    public static Boolean isOtherPlayerOption = true;
}
