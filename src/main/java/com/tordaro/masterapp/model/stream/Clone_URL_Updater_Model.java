/*
 * Holds two mutable, app-wide URL strings as static fields, both starting empty.
 */
package com.tordaro.masterapp.model.stream;

public class Clone_URL_Updater_Model {

    public static String diltv_URL = "";
    public static String swift_URL = "";
}
