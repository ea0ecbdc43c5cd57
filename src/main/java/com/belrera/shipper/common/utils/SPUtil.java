/*
 * Static helpers that read and write booleans in private SharedPreferences files through the
 * framework's application context. The app's own flags live in one file and default to false.
 */
package com.belrera.shipper.common.utils;

import android.content.Context;

import com.framework_library.FrameWorkApplication;

/**
 * The app's own settings in SharedPreferences.
 */
public class SPUtil {

    private static final String APP_FILE = "belrera_app";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_COLD_CHAIN = "cold_chain";

    public static boolean getBoolean(String file, String key, boolean defValue) {
        return FrameWorkApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        // apply writes to disk in the background, while the in-memory value is visible to
        // getBoolean at once.
        FrameWorkApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }

    /**
     * 用户已同意隐私政策
     */
    public static boolean isPrivacyAgreed() {
        return getBoolean(APP_FILE, KEY_PRIVACY_AGREED, false);
    }

    /**
     * Agreement is only ever stored as true; this class has no call that clears it.
     */
    public static void setPrivacyAgreed() {
        putBoolean(APP_FILE, KEY_PRIVACY_AGREED, true);
    }

    /**
     * 冷链：请求走不带 /shengzhu 的域名
     */
    public static boolean isColdChain() {
        return getBoolean(APP_FILE, KEY_COLD_CHAIN, false);
    }

    public static void setColdChain(boolean coldChain) {
        putBoolean(APP_FILE, KEY_COLD_CHAIN, coldChain);
    }
}
