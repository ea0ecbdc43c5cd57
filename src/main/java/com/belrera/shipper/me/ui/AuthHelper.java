/*
 * Decides whether the driver authorization window is shown, using a static flag so that popOnce
 * stops trying once an attempt returns true.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;

import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.window.DriverAuthWidow;

public class AuthHelper {

    /**
     * Set only from the result of showAuthWindow, so a false result lets the next popOnce try
     * again.
     */
    private static boolean isAuthWindowShowed = false;

    public static void popOnce(Context context) {
        if (isAuthWindowShowed)
            return;

        isAuthWindowShowed = showAuthWindow(context);
    }

    public static boolean isAuthSuccess() {
        int driverAuthState = AccountManager.getInstance().getUserStatus();
        int carAuthState = AccountManager.getInstance().getTruckState();
        int companyRelateState = AccountManager.getInstance().getCompanyStatus();
        int companyAuthState = AccountManager.getInstance().getCompanyAuthStatus();
        // True only when the user status is 2 and the truck state is 0; the company values read
        // above do not affect the result.
        return driverAuthState == 2 && carAuthState == 0;
    }

    public static boolean showAuthWindow(final Context context) {
        return DriverAuthWidow.checkAndShow(context);
    }
}
