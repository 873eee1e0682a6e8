/*
 * Static texts for an information popup: its reminder id, title, description and guide image link,
 * all starting empty.
 */
package com.tordaro.masterapp.model.popup;

public class App_Information_Popup_Model {

    public static String info_remind_id="";
    public static String info_title = "";
    public static String info_initial_description="";
    public static String info_guide_image_url="";
}
