package com.tordaro.masterapp.model.firebase;

/**
 * Firebase bean for the "Data" child; the public field name is the database key.
 */
public class FB_First_Call_Data {

    public String url;

    // Default constructor required for calls to DataSnapshot.getValue(FB_First_Call_Data.class)
    public FB_First_Call_Data() { }
}
