package com.tordaro.masterapp.model.firebase.stream;

/**
 * Firebase bean for the clone URL updater; public fields map by name to database keys.
 */
public class FB_Clone_URL_Update_Settings_Data {

    public String diltv_URL;
    public String swift_URL;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Clone_URL_Update_Settings_Data.class)
    public FB_Clone_URL_Update_Settings_Data() { }
}
