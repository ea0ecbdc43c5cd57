/*
 * Keeps in a static field the last Context given to holdContext; HomeActivity stores itself there
 * on creation.
 */
package com.belrera.shipper.home.ui;

import android.content.Context;

public class HomeContextProvider {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void holdContext(Context context) {
        sContext = context;
    }
}
