/*
 * Defines a shared integer constant, with REMOVE_ADS set to 1.
 */
package com.tordaro.masterapp.model;

public class Constants {
    public static final int REMOVE_ADS = 1;
}
