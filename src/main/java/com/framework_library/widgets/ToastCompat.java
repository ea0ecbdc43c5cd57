package com.framework_library.widgets;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts shown through the application context, so a toast outlives the screen that asked for it.
 */
public class ToastCompat {

    public static Toast makeText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        makeText(context, text, duration).show();
    }
}
