package com.torvirex.bussiness.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvirex.bussiness.MyApplication;

/**
 * Key/value preferences of the signed-in store (token, storeid, jmessage_name, ...). Absent keys
 * read as "", 0 and false.
 */
public class SPUtil {
    private static final String FILE = "SPUtil";

    private static SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getShareString(String key) {
        return preferences().getString(key, "");
    }

    public static void setShareString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static int getShareInt(String key) {
        return preferences().getInt(key, 0);
    }

    public static void setShareInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean getShareBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void setShareBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
