/*
 * Shared static startup values with defaults; unlike the other strings, dummy_version starts as
 * null rather than empty.
 */
package com.tordaro.masterapp.model;

public class JSON_Data {

    public static String identifier = "Guide_Pocket_TV";
    public static Boolean isDummy = false;
    public static String json_url = "";
    public static int trial_days = 0;
    public static String dummy_version;
    public static String dummy_url = "";
    public static String trial_url = "";
}
