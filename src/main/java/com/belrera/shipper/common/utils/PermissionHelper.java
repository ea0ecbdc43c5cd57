/*
 * Guards location-dependent features. checkLocationPermission first requires a GPS or network
 * location provider to be on, and offers a jump to the system location settings if neither is. It
 * then requires both fine and coarse location permission. When permission is missing, an
 * explanation dialog comes before the runtime request, and the consumer runs only once every
 * requested permission is granted. initAmap separately starts the location helper and only prints
 * any exception.
 */
package com.belrera.shipper.common.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.belrera.shipper.MyApplication;
import com.yanzhenjie.permission.AndPermission;

public class PermissionHelper {
    public static void initAmap() {
        try {
            // init runs before startLocation; an exception from either is printed and not
            // rethrown.
            GDLocationHelper.getInstance().init(MyApplication.getContext());
            GDLocationHelper.getInstance().startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkLocationPermission(FragmentActivity activity, com.utils.Consumer<Void> consumer) {
        // 判断定位服务是否开启
        if (isLocServiceEnable(activity)) {
            checkPermission(
                    activity,
                    "应国家网络货运规定，需实时获取运单轨迹，App需要获取位置信息权限",
                    consumer,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            // With location services off, no permission check is made and the consumer is not
            // called, even if permission is already granted.
            showOpenLocationDialog(activity);
        }
    }

    public static void checkPermission(Context context, String message,
                                       com.utils.Consumer<Void> consumer, String... permissions) {

        // Already-granted permissions skip the dialog and run the consumer at once; a null
        // consumer is allowed everywhere here.
        if (hasPermission(context, permissions)) {
            if (consumer != null) {
                consumer.accept(null);
            }
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("权限使用说明").setMessage(message)
                .setPositiveButton("知道了", (dialog, which) -> {
                    dialog.dismiss();
                    // The runtime request starts only from the dialog's button; closing the dialog
                    // any other way makes no request and never calls the consumer.
                    AndPermission.with(context).runtime().permission(permissions)
                            .onGranted(permissionList -> {  // 已允许
                                if (consumer != null) {
                                    consumer.accept(null);
                                }
                            }).onDenied(permissionList -> {  // 已拒绝
                        // Denial only shows a toast; the consumer is not called.
                        Toast.makeText(context, "权限已被禁用，该功能无法使用", Toast.LENGTH_SHORT).show();
                    }).start();
                });
        builder.create().show();
    }

    public static boolean hasPermission(Context context, String... permissions) {
        // Returns false at the first permission that is not granted, so an empty list counts as
        // granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断位置服务是否开启
     *
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being on is enough; GPS off with network on still returns true.
        return gps || network;

    }

    /**
     * 跳转GPS设置
     */
    public static void showOpenLocationDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage("应国家网络货运规定，需实时获取运单轨迹，请开启手机定位开关")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    // Nothing here checks the state again when the user returns, so
                    // checkLocationPermission has to be called again to continue.
                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                });
        builder.create().show();
    }
}
