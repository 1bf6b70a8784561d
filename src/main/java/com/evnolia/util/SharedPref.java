/*
 * Wraps one private preferences file with string reads and writes.
 */
package com.evnolia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. readString is static because callers read it on the class; any
 * SharedPref made before that opens the file.
 */
public class SharedPref {
    /**
     * Shared by all instances; each constructor reopens it, and it stays null for readString until
     * one has run.
     */
    static SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences("hotbollywoodactresses", Context.MODE_PRIVATE);
    }

    public static String readString(String key) {
        // A missing key reads as the empty string.
        return preferences.getString(key, "");
    }

    public void writeString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
