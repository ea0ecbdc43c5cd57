package com.belrera.shipper.common.widgets.imageselector.utils;

import android.app.Activity;
import android.view.View;

/**
 * Helpers of the image selector's screens.
 */
public class Utils {

    /**
     * Paints the status bar with color and lets the screen's layout (layoutId inside view) start
     * below it.
     */
    public static void hideTitleBar(Activity activity, View view, int layoutId, int color) {
        activity.getWindow().setStatusBarColor(color);
        view.findViewById(layoutId).setFitsSystemWindows(true);
    }
}
