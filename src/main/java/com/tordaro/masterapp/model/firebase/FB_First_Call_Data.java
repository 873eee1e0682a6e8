package com.tordaro.masterapp.model.firebase;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase bean for the "Data" child; the public field name is the database key.
 */
public class FB_First_Call_Data {

    public String url;

    // Default constructor required for calls to DataSnapshot.getValue(FB_First_Call_Data.class)
    public FB_First_Call_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        HashMap<String, Object> result = new HashMap<>();
        result.put("url", url);

        return result;
    }
}
