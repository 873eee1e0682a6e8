/*
 * Integer codes for the player choice; Project_Settings.current_Player starts at APP_PLAYER.
 */
package com.tordaro.masterapp.model;

public class PlayerConstant {
    public static final int APP_PLAYER = 1;
    public static final int WEB_PLAYER = 2;
    public static final int OTHER_PLAYER = 3;
}
