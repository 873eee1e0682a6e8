/*
 * Shared static notice text, a colour string and an on/off flag that starts false.
 */
package com.tordaro.masterapp.model;

public class Notice_Model {
    public static String notice_message = "";
    public static String notice_color = "";
    public static boolean is_notice = false;
}
