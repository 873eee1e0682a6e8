package com.tordaro.masterapp.model.stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static live-stream settings (Firebase child "Live_Streams_Setting"), empty until
 * FirebaseDataService assigns them. The *Url hosts pick the token task, the login URLs feed it.
 */
public class Live_Streams_Setting_Model {

    public static boolean isAutoTokenUrlFromMainUrl = false;
    public static String mainUrl = "";
    public static String mainPass = "";
    public static String channel_not_play_error_message = "";

    public static String loginUrl = "";
    public static String Password = "";
    public static String loginUrlNew = "";
    public static String PasswordNew = "";
    public static String eboundUrl = "";

    public static String HelloLogin = "";
    public static String HelloUrl = "";
    public static String HelloUrl1 = "";
    public static String PasswordHello = "";

    public static String LiveTvUrl = "";
    public static String LiveTvLogin = "";
    public static String PasswordLiveTv = "";

    public static String nexgtvUrl = "";
    public static String nexgtvToken = "";
    public static String nexgtvPass = "";

    public static String dhamaka_main_url = "";
    public static String dhamaka_main_password = "";
    public static String dhamaka_encode_url = "";
    public static String dhamaka_encode_password = "";

    /**
     * Hosts whose streams use the dhamaka encoding; readers iterate it, so it is never null.
     */
    public static List<String> dhamakatvUrl = new ArrayList<>();
}
