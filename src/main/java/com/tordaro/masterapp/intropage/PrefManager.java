/*
 * Reads and writes one boolean in the private intro_slider preferences file, keeping no state in
 * this class beyond the preferences handle.
 */
package com.tordaro.masterapp.intropage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the first-launch flag in SharedPreferences: true until the intro has been shown once.
 */
public class PrefManager {

    private static final String PREF_NAME = "intro_slider";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        // apply writes to disk in the background; reads see the new value at once.
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
