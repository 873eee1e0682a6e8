/*
 * Holds mutable, app-wide static state read and written through the class: a category URL, two
 * target keywords, an auto-update flag, and two channel ids that each start at 1.
 */
package com.tordaro.masterapp.model.stream;

public class URL_Updater_Model {

    public static String category_updated_URL = "";
    public static String server1_target_keyword = "";
    public static String server2_target_keyword = "";
    public static Boolean is_Auto_Update_URL = false;

    public static Integer server1_updated_channel_id = 1;
    public static Integer server2_updated_channel_id = 1;
}
