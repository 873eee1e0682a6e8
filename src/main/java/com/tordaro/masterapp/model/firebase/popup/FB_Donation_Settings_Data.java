/*
 * Holds one donation popup's switch, texts, link and browser flag as Firebase-mapped public
 * fields, with toMap giving the inverse map for writes. Both boolean fields are primitives and
 * read as false when absent, while the four strings stay null.
 */
package com.tordaro.masterapp.model.firebase.popup;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Donation_Settings_Data {

    public boolean isDonation;
    public String donation_title;
    public String initial_donation_message;
    public String donation_image_url;
    public String donation_url;
    public boolean is_system_browser;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Donation_Settings_Data.class)
    public FB_Donation_Settings_Data() { }

    // Arguments are ignored; no field is set.
    public FB_Donation_Settings_Data(Integer value1, Integer value2, Integer value3, Integer value4,
            Integer value5, Boolean flag) { }

    @Exclude
    public Map<String, Object> toMap(){

        HashMap<String, Object> result = new HashMap<>();
        // The key isDonation keeps the field's camel-case spelling, unlike the snake_case keys
        // around it, so the database child must use that same spelling.
        result.put("isDonation", isDonation);
        result.put("donation_title", donation_title);
        result.put("initial_donation_message", initial_donation_message);
        result.put("donation_image_url", donation_image_url);
        result.put("donation_url", donation_url);
        result.put("is_system_browser", is_system_browser);

        return result;
    }
}
