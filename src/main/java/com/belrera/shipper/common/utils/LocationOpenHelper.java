/*
 * Runs the LocationOpenApi init and auth calls through execute. execute catches every Throwable
 * and logs its message under the tag "NtoccSDK", so a failure inside those calls never reaches the
 * caller.
 */
package com.belrera.shipper.common.utils;

import android.app.Application;
import android.content.Context;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.listener.OnResultListener;
import com.utils.Logger;

public class LocationOpenHelper {
    public static void init(Application application) {
        execute(() -> LocationOpenApi.init(application));
    }

    public static void auth(Context context, String appkey, String userAccount, String key, String secret, OnResultListener listener) {
        execute(() -> LocationOpenApi.auth(context, appkey, userAccount, key, secret, listener));
    }

    public static void execute(Runnable action) {
        try {
            action.run();
        } catch (Throwable throwable) {
            Logger.e("NtoccSDK", throwable.getMessage());
        }
    }
}
