/*
 * Static settings for a donation popup: title, message, image and target link, an on/off flag and
 * a browser choice.
 */
package com.tordaro.masterapp.model.popup;

public class Donation_Settings {
    public static String donation_title = "";
    public static String initial_donation_message = "";
    public static String donation_image_url = "";
    public static String donation_url="";
    /**
     * Both booleans have no initializer, so they start false.
     */
    public static boolean isDonation;

    public static boolean is_system_browser;

}
