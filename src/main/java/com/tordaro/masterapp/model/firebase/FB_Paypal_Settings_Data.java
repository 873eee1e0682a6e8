package com.tordaro.masterapp.model.firebase;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase bean for the PayPal settings; each public field name is the database key.
 */
public class FB_Paypal_Settings_Data {

    public String currency;
    public String transaction_text;
    public String paypal_client_id;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Paypal_Settings_Data.class)
    public FB_Paypal_Settings_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        HashMap<String, Object> result = new HashMap<>();
        result.put("currency", currency);
        result.put("transaction_text", transaction_text);
        result.put("paypal_client_id", paypal_client_id);

        return result;
    }
}
