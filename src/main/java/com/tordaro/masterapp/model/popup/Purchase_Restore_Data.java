/*
 * Static texts and guide image for a purchase-restore popup, plus an enable flag that starts true.
 */
package com.tordaro.masterapp.model.popup;

public class Purchase_Restore_Data {

    public static String title="";
    public static String description ="";
    public static String guide_image_url = "";

    public static boolean is_Purchase_Restore =true;
}
