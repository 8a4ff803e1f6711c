/*
 * Reads and writes single booleans and strings in one private preferences file named brc. Each
 * call fetches that file again from the Context it is given.
 */
package com.ixrelin.brc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences.
 */
public class ShareUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("brc", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key was never stored.
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
