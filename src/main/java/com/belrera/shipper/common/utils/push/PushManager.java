package com.belrera.shipper.common.utils.push;

import android.content.Context;

/**
 * Stand-in for the app's wrapper of an outside push service, which this build does not include.
 * It only records, in the app's preferences, that push was started and under which alias the
 * device would receive its messages.
 */
public class PushManager {

    private static final String FILE = "push_info";

    private static class Holder {
        private static final PushManager mInstance = new PushManager();
    }

    public static PushManager getInstance() {
        return Holder.mInstance;
    }

    private PushManager() {
    }

    public void init(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean("inited", true).apply();
    }

    public void setAlias(Context context, String alias) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
