/*
 * Reads the private preferences file named settings, the same file HomeFragmentTest writes to turn
 * vibration off.
 */
package com.solnevik.buttonsounds;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public class SharedPreferencesUtil {

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesUtil(Context context) {
        sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Vibration is on until the setting is stored as false.
     */
    public boolean isVibrate() {
        return sharedPreferences.getBoolean("vibrate", true);
    }
}
