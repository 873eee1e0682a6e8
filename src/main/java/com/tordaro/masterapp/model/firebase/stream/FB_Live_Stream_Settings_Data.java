/*
 * Plain data object for live-stream connection settings that the Firebase Realtime Database maps
 * to and from. getValue fills its public fields through the no-argument constructor, and toMap
 * turns them back into a keyed map for writes. Each map key matches its field name exactly,
 * capitalisation included. Renaming a field or a key therefore breaks the pairing with stored
 * data.
 */
package com.tordaro.masterapp.model.firebase.stream;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class FB_Live_Stream_Settings_Data {


    public String mainUrl;
    public String mainPass;
    public boolean isAutoTokenUrlFromMainUrl;
    public String loginUrl;
    public String loginUrlNew;
    public String Password;
    public String PasswordNew;

    public String eboundUrl;

    public String HelloLogin;
    public String HelloUrl;
    public String HelloUrl1;
    public String PasswordHello;

    public String LiveTvUrl;
    public String LiveTvLogin;
    public String PasswordLiveTv;

    public String nexgtvUrl;
    public String nexgtvToken;
    public String nexgtvPass;

    public String dhamaka_encode_url;
    public String dhamaka_encode_password;
    public String dhamaka_main_url;
    public String dhamaka_main_password;

    public String channel_not_play_error_message;


    public FB_Live_Stream_Settings_Data() {
        // Default constructor required for calls to DataSnapshot.getValue(FB_Live_Stream_Settings_Data.class)
    }

    public FB_Live_Stream_Settings_Data(Integer isAutoTokenUrlFromMainUrl_int, Integer eboundUrl_int, Integer HelloUrl_int,
                                        Integer LiveTvUrl_int, Integer nexgtvUrl_int, Boolean ishide_preview) {
    }


    @Exclude
    public Map<String, Object> toMap() {
        // Builds a fresh HashMap on each call and puts every field, even when it is null. The map
        // therefore always holds all 23 keys, one per field.
        HashMap<String, Object> result = new HashMap<>();
        // The primitive boolean is autoboxed, so it is false, never null, when it was not set.
        result.put("isAutoTokenUrlFromMainUrl", isAutoTokenUrlFromMainUrl);
        
        result.put("mainUrl", mainUrl);
        result.put("mainPass", mainPass);

        result.put("loginUrl", loginUrl);
        result.put("Password", Password);

        result.put("loginUrlNew", loginUrlNew);
        result.put("PasswordNew", PasswordNew);

        result.put("eboundUrl", eboundUrl);
        
        result.put("HelloLogin", HelloLogin);
        result.put("HelloUrl", HelloUrl);
        result.put("HelloUrl1", HelloUrl1);
        result.put("PasswordHello", PasswordHello);

        result.put("LiveTvUrl", LiveTvUrl);
        result.put("LiveTvLogin", LiveTvLogin);
        result.put("PasswordLiveTv", PasswordLiveTv);

        result.put("nexgtvUrl", nexgtvUrl);
        result.put("nexgtvToken", nexgtvToken);
        result.put("nexgtvPass", nexgtvPass);

        result.put("dhamaka_encode_url", dhamaka_encode_url);
        result.put("dhamaka_encode_password", dhamaka_encode_password);
        result.put("dhamaka_main_url", dhamaka_main_url);
        result.put("dhamaka_main_password", dhamaka_main_password);

        result.put("channel_not_play_error_message", channel_not_play_error_message);

        // If this map is passed to updateChildren, each null entry removes the matching child
        // instead of storing a value.
        return result;
    }


}
