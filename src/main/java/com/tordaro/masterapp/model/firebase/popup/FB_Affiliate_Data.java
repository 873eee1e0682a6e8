/*
 * Holds a popup's texts, links and browser flag as public fields that Firebase fills from a
 * snapshot, and toMap returns them keyed by field name for writes. The no-argument constructor is
 * the one getValue needs. The six-argument one yields the same all-default object, with null
 * strings and a false flag.
 */
package com.tordaro.masterapp.model.firebase.popup;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Affiliate_Data {

    public String affiliate_dialog_title;
    public String affiliate_btn_name;
    public String affiliate_remind_id;
    public String affiliate_product_image_url;
    public String affiliate_product_title;
    public String affiliate_product_url;
    public boolean is_system_browser;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Affiliate_Data.class)
    public FB_Affiliate_Data() { }

    // Arguments are ignored; no field is set.
    public FB_Affiliate_Data(Integer value1, Integer value2, Integer value3, Integer value4, Integer value5,
            Boolean flag) { }

    @Exclude
    public Map<String, Object> toMap() {

        // Keys are put in a different order from the field declarations, which is harmless because
        // a HashMap keeps no order.
        HashMap<String, Object> result = new HashMap<>();
        result.put("affiliate_btn_name", affiliate_btn_name);
        result.put("affiliate_dialog_title", affiliate_dialog_title);
        result.put("affiliate_product_image_url", affiliate_product_image_url);
        result.put("affiliate_product_title", affiliate_product_title);
        result.put("affiliate_remind_id", affiliate_remind_id);
        result.put("affiliate_product_url", affiliate_product_url);
        result.put("is_system_browser", is_system_browser);

        return result;
    }
}
