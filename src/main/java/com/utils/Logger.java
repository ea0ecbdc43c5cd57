/*
 * Wraps android.util.Log so that nothing is written unless the shared static DEBUG flag is on; it
 * starts off and debugEnabled switches it. One-argument overloads log under the tag "Logger", null
 * messages are dropped, and the Throwable overload prints to standard error instead of logcat.
 */
package com.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static boolean DEBUG = false;

    private static final int LOG_MAX_LENGTH = 2000;

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            if (msg != null) Log.i(tag, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            if (msg != null) Log.d(tag, msg);
        }
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            if (msg != null) Log.v(tag, msg);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            if (msg != null) Log.w(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            if (msg != null) Log.e(tag, msg);
        }
    }

    public static void e(Throwable e) {
        if (DEBUG) {
            if (e != null) e.printStackTrace();
        }
    }

    /**
     * With systemOut false the message is logged whole; otherwise it is cut into strLength /
     * LOG_MAX_LENGTH + 1 pieces, and each piece still passes the DEBUG check in i(tag, msg).
     */
    public static void i(String message, boolean systemOut) {
        if (!systemOut) {
            i(TAG, message);
        } else if (message != null) {
            int strLength = message.length();
            int start = 0;
            int end = LOG_MAX_LENGTH;

            // For 4500 characters the loop runs for i = 0, 1, 2 and logs [0,2000), [2000,4000) and
            // [4000,4500); at an exact multiple such as 4000 the last pass logs an empty string.
            for (int i = 0; i <= strLength / LOG_MAX_LENGTH; i++) {
                start = i * LOG_MAX_LENGTH;
                end = start + LOG_MAX_LENGTH;

                if (end >= message.length()) {
                    String str = message.substring(start);
                    i(TAG, str);
                } else {
                    String str = message.substring(start, end);
                    i(TAG, str);
                }
            }
        }
    }

    public static void debugEnabled(boolean enabled) {
        DEBUG = enabled;
    }
}
