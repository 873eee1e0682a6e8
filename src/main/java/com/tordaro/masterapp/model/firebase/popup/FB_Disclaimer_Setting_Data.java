package com.tordaro.masterapp.model.firebase.popup;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase model for the disclaimer text; the public field name is the database key.
 */
@SuppressWarnings("ALL")
public class FB_Disclaimer_Setting_Data {

    public String initial_disclaimer_message;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Disclaimer_Setting_Data.class)
    public FB_Disclaimer_Setting_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        HashMap<String, Object> result = new HashMap<>();
        result.put("initial_disclaimer_message", initial_disclaimer_message);

        return result;
    }
}
