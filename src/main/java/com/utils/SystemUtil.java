/*
 * Reports whether the calling process is the app's main process by finding the running-process
 * entry with the current pid and comparing its name with the processName in the package's
 * ApplicationInfo. A null context, a failed package lookup or no matching entry each yield false.
 */
package com.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

public class SystemUtil {
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager.RunningAppProcessInfo cur = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        } catch (Exception e) {
            return false;
        }
        String mainProcessName = pi.applicationInfo.processName;
        int myPid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
        // A null list from getRunningAppProcesses is treated as no match, so the method returns
        // false.
        if (list != null) {
            for (final ActivityManager.RunningAppProcessInfo info : list) {
                if (myPid == info.pid) {
                    cur = info;
                    break;
                }
            }
        }
        if (cur == null) {
            return false;
        }
        // TextUtils.equals also treats two null names as equal.
        return TextUtils.equals(mainProcessName, cur.processName);
    }
}
