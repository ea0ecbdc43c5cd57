/*
 * Static access to private preference files opened by name through the application context. Reads
 * fall back to defValue for an absent key. Writes use apply, so they are committed asynchronously,
 * but reads in this process already see the new value.
 */
package com.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.framework_library.FrameWorkApplication;

/**
 * String values kept in the application's SharedPreferences, by file name and key.
 */
public class OperateSharePreferences {

    public static String getFromPrefs(String fileName, String key, String defValue) {
        return prefs(fileName).getString(key, defValue);
    }

    public static void saveToPrefs(String fileName, String key, String value) {
        prefs(fileName).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(String fileName) {
        return FrameWorkApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
