/*
 * Holds settings for unlocking an option through an in-app purchase, read by Firebase into public
 * fields and mapped back by toMap. isOtherPlayerOption is a Boolean wrapper while
 * is_Inapp_Purchase is a primitive, so an absent child leaves the first null and the second false.
 * Callers reading the wrapper must handle null before unboxing.
 */
package com.tordaro.masterapp.model.firebase.popup;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FB_Other_Player_Unlock_Data {

    public Boolean isOtherPlayerOption;
    public boolean is_Inapp_Purchase;
    public String inapp_base64EncodedPublicKey;
    public String inapp_other_player_sku;
    public String initial_other_player_message;
    public  String success_other_player_Permanent_message;
    public String other_player_image_url;
    public String parsing_from_package_id;

    // Default constructor required for calls to DataSnapshot.getValue(FB_Other_Player_Unlock_Data.class)
    public FB_Other_Player_Unlock_Data() { }

    @Exclude
    public Map<String, Object> toMap(){

        HashMap<String, Object> result = new HashMap<>();
        // A null here goes into the map unchanged, since HashMap accepts null values.
        result.put("isOtherPlayerOption", isOtherPlayerOption);
        result.put("is_Inapp_Purchase", is_Inapp_Purchase);
        result.put("inapp_base64EncodedPublicKey", inapp_base64EncodedPublicKey);
        result.put("inapp_other_player_sku", inapp_other_player_sku);
        result.put("initial_other_player_message", initial_other_player_message);
        result.put("success_other_player_Permanent_message", success_other_player_Permanent_message);
        result.put("other_player_image_url", other_player_image_url);
        result.put("parsing_from_package_id", parsing_from_package_id);

        return result;
    }
}
