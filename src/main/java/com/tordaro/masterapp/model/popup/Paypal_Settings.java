/*
 * Static PayPal values: currency, client id and transaction text, all empty by default.
 */
package com.tordaro.masterapp.model.popup;

public class Paypal_Settings {

    public static String currency = "";
    public static String paypal_client_id = "";
    public static String transaction_text = "";

}
