/*
 * Reads and writes one private preferences file through MyApplication's context, so it works only
 * after that has been set. put picks the stored type from the value, and get picks it from the
 * default.
 */
package com.example.smallfatcat.lt.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.smallfatcat.MyApplication;

/**
 * SharedPreferences by key; the type of the value (or of the default) picks the stored type.
 */
public class SPUtils {
    private static final String FILE_NAME = "smallfatcat";

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as Long, is stored as text and must be read back with a String
            // default.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, while reads in this process see the value at
        // once.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp().getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultObject);
        }
        // A default that is not an Integer, Boolean, String or null fails this cast.
        return sp().getString(key, (String) defaultObject);
    }
}
