package com.tordaro.masterapp.model.firebase.popup;

/**
 * Firebase model for the disclaimer text; the public field name is the database key.
 */
@SuppressWarnings("ALL")
public class FB_Disclaimer_Setting_Data {

    public String initial_disclaimer_message;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Disclaimer_Setting_Data.class)
    public FB_Disclaimer_Setting_Data() { }
}
