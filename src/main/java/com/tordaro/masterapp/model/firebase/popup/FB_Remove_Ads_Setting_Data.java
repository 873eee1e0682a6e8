/*
 * Holds remove-ads settings (three flags, purchase details, an activation delay and messages),
 * filled by Firebase through public fields and written back by toMap. The three booleans and the
 * long delay are primitives, so missing children give false and 0.
 */
package com.tordaro.masterapp.model.firebase.popup;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Remove_Ads_Setting_Data {

    public boolean is_Inapp_Purchase;
    public boolean is_Share;
    public boolean is_Rate;
    public String inapp_base64EncodedPublicKey;
    public String inapp_remove_ads_sku;
    /**
     * This is a long rather than an int, so values above Integer.MAX_VALUE (2147483647) in the
     * database still map. toMap boxes it as a Long.
     */
    public long delay_Activation_Milisecond;
    public String initial_remove_ads_message;
    public String success_remove_ads_message;
    public String success_remove_ads_Permanent_message;
    public String parsing_from_package_id;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Remove_Ads_Setting_Data.class)
    public FB_Remove_Ads_Setting_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        // There are ten entries in all, one per field, each under the field's exact name.
        HashMap<String, Object> result = new HashMap<>();
        result.put("is_Inapp_Purchase", is_Inapp_Purchase);
        result.put("is_Share", is_Share);
        result.put("is_Rate", is_Rate);
        result.put("inapp_base64EncodedPublicKey", inapp_base64EncodedPublicKey);
        result.put("inapp_remove_ads_sku", inapp_remove_ads_sku);
        result.put("delay_Activation_Milisecond", delay_Activation_Milisecond);
        result.put("initial_remove_ads_message", initial_remove_ads_message);
        result.put("success_remove_ads_message", success_remove_ads_message);
        result.put("success_remove_ads_Permanent_message", success_remove_ads_Permanent_message);
        result.put("parsing_from_package_id", parsing_from_package_id);

        return result;
    }
}
