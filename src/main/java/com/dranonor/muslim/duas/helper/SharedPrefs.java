/*
 * Thin wrappers over Context.getSharedPreferences in private mode. Each call opens the named file;
 * writes go through an editor committed with apply(), which updates the in-memory copy at once and
 * writes to disk asynchronously. Reads return the supplied default when the key is absent.
 */
package com.dranonor.muslim.duas.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    public static void putInt(Context context, String fileName, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putString(Context context, String fileName, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Throws ClassCastException if the key holds a value of another type.
     */
    public static int getInt(Context context, String fileName, String key, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

}
