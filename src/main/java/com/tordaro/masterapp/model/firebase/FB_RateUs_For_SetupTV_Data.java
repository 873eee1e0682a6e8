package com.tordaro.masterapp.model.firebase;

/**
 * Firebase bean for the rate-us settings; delay_Activation_Milisecond is in milliseconds and reads 0 when absent.
 */
public class FB_RateUs_For_SetupTV_Data {

    public long delay_Activation_Milisecond;
    public String initial_rateus_message;
    public String sucess_rateus_message;

    // Default constructor required for calls to DataSnapshot.getValue(FB_RateUs_For_SetupTV_Data.class)
    public FB_RateUs_For_SetupTV_Data() { }
}
