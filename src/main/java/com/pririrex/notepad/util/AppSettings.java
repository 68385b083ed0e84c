package com.pririrex.notepad.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Reads the values that SettingsFragment writes to the default shared preferences.
 */
public class AppSettings {

    /**
     * Key of the switch in res/xml/preferences.xml.
     */
    public static final String KEY_HIDE_KEYBOARD = "hide_keyboard";

    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Whether the keyboard is hidden after a note is added; on until the switch is turned off.
     */
    public boolean getKeyboardState() {
        return preferences.getBoolean(KEY_HIDE_KEYBOARD, true);
    }
}
