/*
 * Data object for automatic URL-update settings read from and written to the Firebase Realtime
 * Database. The no-argument constructor serves getValue, and toMap returns all six fields under
 * keys equal to their names.
 */
package com.tordaro.masterapp.model.firebase.stream;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class FB_URL_Update_Settings_Data {

    /**
     * Boxed types here stay null when the stored record lacks that child. A primitive would fall
     * back to false or 0 instead.
     */
    public Boolean is_Auto_Update_URL;

    public String server1_target_keyword;
    public Integer server1_updated_channel_id;
    public String server2_target_keyword;
    public Integer server2_updated_channel_id;
    public String category_updated_URL;


    public FB_URL_Update_Settings_Data() {
        // Default constructor required for calls to DataSnapshot.getValue(FB_URL_Update_Settings_Data.class)
    }

    public FB_URL_Update_Settings_Data(Integer first, Integer second, Integer third, Integer fourth, Integer fifth, Boolean flag) {
    }

    @Exclude
    public Map<String, Object> toMap() {
        // A new map is built on every call. Null fields are still included as keys with null
        // values.
        HashMap<String, Object> result = new HashMap<>();
        result.put("is_Auto_Update_URL", is_Auto_Update_URL);
        result.put("server1_target_keyword", server1_target_keyword);
        result.put("server2_target_keyword", server2_target_keyword);
        result.put("server1_updated_channel_id", server1_updated_channel_id);
        result.put("server2_updated_channel_id", server2_updated_channel_id);
        result.put("category_updated_URL", category_updated_URL);

        return result;
    }

}
