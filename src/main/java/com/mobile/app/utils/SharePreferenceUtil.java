/*
 * Reads and writes single values in one private SharedPreferences file named config. Every method
 * opens that file from the given context. Each write commits synchronously before returning, so a
 * read made right after a write sees the new value.
 */
package com.mobile.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharePreferenceUtil {

    private final static String name = "config";
    private final static int mode = Context.MODE_PRIVATE;

    /**
     * commit() blocks until the value is written to disk, which makes it slower than an
     * asynchronous apply.
     */
    public final static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * The value is used both as the key and as the only element of the stored set. Each call
     * therefore stores a one-element set under a key equal to its own value, and never adds to an
     * existing set.
     */
    public final static void putList(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor edit = preferences.edit();
        Set<String> set = new HashSet<>();
        set.add(value);
        edit.putStringSet(value, set);
        edit.commit();
    }

    public final static void putString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * The value parameter is the default that is returned when the key is absent.
     */
    public final static boolean getBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        return preferences.getBoolean(key, value);
    }

    public final static String getString(Context context, String key, String defValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        return preferences.getString(key, defValue);

    }
}
