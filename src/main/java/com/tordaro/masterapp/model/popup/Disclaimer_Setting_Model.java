/*
 * Holds one static disclaimer message, empty until assigned.
 */
package com.tordaro.masterapp.model.popup;

public class Disclaimer_Setting_Model {
    public static String initial_disclaimer_message="";

}
