/*
 * Keeps in-app purchase texts, a key, a package id and download details as shared static strings,
 * each empty until set elsewhere.
 */
package com.tordaro.masterapp.model;

public class Inapp_Purchase_Settings {
    public static String inapp_base64EncodedPublicKey = "";
    public static String purcahse_package_id = "";
    public static String purcahse_title = "";
    public static String purcahse_message = "";
    public static String filename = "";
    public static String download_url = "";
    public static String progress_download_message = "";
    public static String progress_install_message = "";
}
