/*
 * Data class for display settings stored in the Firebase Realtime Database. Firebase creates it
 * through the no-arg constructor and fills the public fields whose names match the stored keys.
 * Integer and Boolean are boxed, so a key missing from the database leaves its field null rather
 * than 0 or false. toMap turns the same fields back into a key-to-value map for writing to the
 * database.
 */
package com.tordaro.masterapp.model.firebase;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class FB_Display_Settings_Data {

    //display settings

    public Integer main_L_Mob;

    public Integer main_P_Mob;

    public Integer main_L_Tab;

    public Integer main_P_Tab;

    public Integer sub_L_Mob;

    public Integer sub_P_Mob;

    public Integer sub_L_Tab;

    public Integer sub_P_Tab;

    /**
     * Null means the value was never loaded; callers must not unbox it without a check.
     */
    public Boolean is_Main_Banner;

    public Boolean is_Sub_Banner;

    public Integer main_Banner_Height;

    public Integer sub_Banner_Height;

    public Integer main_Grid_Margin;

    public Integer sub_Grid_Margin;

    public Integer sub_Banner_Duration;

    public Integer main_Banner_Duration;

    public Boolean is_Main_Banner_Text;

    public Boolean is_Sub_Banner_Text;

    public Boolean is_Hd_Banner;

    public Boolean is_Hd_Thumbnail;

    public String default_Banner_Url;

    public String default_Thumbnail_Url;


    public FB_Display_Settings_Data() {
        // Default constructor required for calls to DataSnapshot.getValue(FB_Display_Settings_Data.class)
    }

    public FB_Display_Settings_Data(Integer main_L_Mob, Integer main_P_Mob, Integer main_L_Tab, Integer main_P_Tab,
            Integer main_Grid_Margin, Boolean is_Main_Banner_Text) {
    }

    @Exclude
    public Map<String, Object> toMap() {
        // Puts all 22 fields under keys spelled like the field names. Null values are included,
        // and if the map is passed to updateChildren, a null entry removes that child from the
        // database.
        HashMap<String, Object> result = new HashMap<>();

        result.put("main_L_Mob", main_L_Mob);
        result.put("main_P_Mob", main_P_Mob);
        result.put("main_L_Tab", main_L_Tab);
        result.put("main_P_Tab", main_P_Tab);

        result.put("sub_L_Mob", sub_L_Mob);
        result.put("sub_P_Mob", sub_P_Mob);
        result.put("sub_L_Tab", sub_L_Tab);
        result.put("sub_P_Tab", sub_P_Tab);

        result.put("is_Main_Banner", is_Main_Banner);
        result.put("is_Sub_Banner", is_Sub_Banner);

        result.put("main_Banner_Height", main_Banner_Height);
        result.put("sub_Banner_Height", sub_Banner_Height);

        result.put("main_Grid_Margin", main_Grid_Margin);
        result.put("sub_Grid_Margin", sub_Grid_Margin);

        result.put("sub_Banner_Duration", sub_Banner_Duration);
        result.put("main_Banner_Duration", main_Banner_Duration);

        result.put("is_Main_Banner_Text", is_Main_Banner_Text);
        result.put("is_Sub_Banner_Text", is_Sub_Banner_Text);

        result.put("is_Hd_Banner", is_Hd_Banner);
        result.put("is_Hd_Thumbnail", is_Hd_Thumbnail);

        result.put("default_Banner_Url", default_Banner_Url);
        result.put("default_Thumbnail_Url", default_Thumbnail_Url);

        // A new map is built on each call, so changing it does not touch this object.
        return result;
    }
}
