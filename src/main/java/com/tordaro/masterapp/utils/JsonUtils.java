package com.tordaro.masterapp.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP GETs for the feeds and stream tokens; call them off the main thread. Each returns
 * the response body, or null when the request fails.
 */
public class JsonUtils {

    /** The JSON feeds of FirebaseDataService. */
    public static String getAnyJSONString(String url) {
        return getBody(url);
    }

    /** A token from a login URL (Live_Streams_Setting_Model.loginUrl and the like). */
    public static String getJSONString(String url) {
        return getBody(url);
    }

    /** A token from Live_Streams_Setting_Model.nexgtvToken. */
    public static String getJSONNexgtvString(String url) {
        return getBody(url);
    }

    /** A reply from the dhamaka URLs of Live_Streams_Setting_Model. */
    public static String getJSONDhamakaMainString(String url) {
        return getBody(url);
    }

    private static String getBody(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e("JsonUtils", url + " : " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
