package com.tordaro.masterapp.model.firebase.stream;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase bean for the clone URL updater; public fields map by name to database keys.
 */
public class FB_Clone_URL_Update_Settings_Data {

    public String diltv_URL;
    public String swift_URL;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Clone_URL_Update_Settings_Data.class)
    public FB_Clone_URL_Update_Settings_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        HashMap<String, Object> result = new HashMap<>();
        result.put("diltv_URL", diltv_URL);
        result.put("swift_URL", swift_URL);

        return result;
    }
}
