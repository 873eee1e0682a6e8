/*
 * Holds a single shared URL string, empty until some other code assigns it.
 */
package com.tordaro.masterapp.model;

public class First_Call_Data {

    public static String url = "";
}
