package com.tordaro.masterapp.model.firebase;

/**
 * Firebase bean for the PayPal settings; each public field name is the database key.
 */
public class FB_Paypal_Settings_Data {

    public String currency;
    public String transaction_text;
    public String paypal_client_id;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Paypal_Settings_Data.class)
    public FB_Paypal_Settings_Data() { }
}
