/*
 * Stores four text values of one database node as fields that Firebase fills by name, with toMap
 * returning them for writes.
 */
package com.tordaro.masterapp.model.firebase.popup;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_App_Information_Data {

    public String info_remind_id;
    public String info_title;
    public String info_initial_description;
    public String info_guide_image_url;

    // Default constructor required for calls to DataSnapshot.getValue(FB_App_Information_Data.class)
    public FB_App_Information_Data() { }

    // Arguments are ignored; no field is set.
    public FB_App_Information_Data(Integer value1, Integer value2, Integer value3, Integer value4,
            Integer value5, Boolean flag) { }

    @Exclude
    public Map<String, Object> toMap(){

        // All four values are strings, so on an object built by either constructor the map holds
        // four null entries. Written with updateChildren, those nulls would delete the children.
        HashMap<String, Object> result = new HashMap<>();
        result.put("info_remind_id", info_remind_id);
        result.put("info_title", info_title);
        result.put("info_initial_description", info_initial_description);
        result.put("info_guide_image_url", info_guide_image_url);

        return result;
    }
}
