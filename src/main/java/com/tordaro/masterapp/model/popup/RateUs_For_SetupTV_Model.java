/*
 * Static rate-us texts and an activation delay.
 */
package com.tordaro.masterapp.model.popup;

public class RateUs_For_SetupTV_Model {

    public static String initial_rateus_message="First of all Rare Us";
    /**
     * Has no initializer, so it stays null until assigned.
     */
    public static String sucess_rateus_message;

    /**
     * 3000 milliseconds, that is three seconds.
     */
    public static long delay_Activation_Milisecond =3000;

}
