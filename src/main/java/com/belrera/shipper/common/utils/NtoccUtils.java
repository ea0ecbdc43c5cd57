/*
 * Wraps the location-reporting SDK so that a waybill's tracking can be started, stopped and sent
 * periodically. The public entry points other than doAuth return early when the ENABLE_NTOCC build
 * flag is off. Start and stop authenticate every time, then fill in any missing start or end
 * coordinates by geocoding the address text, then make the SDK call on the main thread. Send skips
 * authentication once isAuthed is set and tells its caller through ReSendCallback when to send
 * again. Every SDK outcome is reported through CommonLoader, and failures of auth, start and stop
 * are also shown as a toast.
 */
package com.belrera.shipper.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common_client.BuildConfig;
import com.framework_library.widgets.ToastCompat;
import com.google.gson.Gson;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.home.ui.HomeContextProvider;
import com.belrera.shipper.service.NtoccService;
import com.utils.Logger;

import java.util.List;

public class NtoccUtils {

    private static final boolean DEBUG = false;
    /**
     * One minute in milliseconds, the unit for the resend delays computed in doCallSend.
     */
    private static final long TIME_MINUTE = 1 * 60 * 1000;
    public static final String TAG = "NtoccSDK";

    /**
     * Sets up the SDK helper with the application, or does nothing when the build flag is off, as
     * the other entry points also do.
     */
    public static void doInit(Application application) {
        if (!BuildConfig.ENABLE_NTOCC) {
            return;
        }
        LocationOpenHelper.init(application);
    }

    /**
     * Set only on a successful auth and never reset here, so after the first success callSend goes
     * straight to the SDK, while callStart and callStop still authenticate each time.
     */
    public static boolean isAuthed = false;

    /**
     * Authenticates with the fixed credentials and the release environment. authCallback runs only
     * on success, so after a failure the chained start, stop or send never happens; the user sees
     * the code and message in a toast instead. Both outcomes are reported under "auth" with no
     * waybill number.
     */
    public static void doAuth(final AuthCallback authCallback) {
        LocationOpenHelper.auth(getAppContext(),
                "YOUR_APP_ID",
                "YOUR_APP_SECURITY",
                "YOUR_ENTERPRISE_SENDER_CODE",
                getEnvironment(),
                new OnResultListener() {
                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        isAuthed = true;
                        authCallback.authSuccess();
                        CommonLoader.getInstance()
                                .sdkReportSuccess("auth", null);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        String error = "auth error: " + code + " " + msg;
                        ToastCompat.makeText(getAppContext(), error).show();
                        CommonLoader.getInstance()
                                .sdkReport("auth", null, code, msg, null);
                    }
                });
    }

    /**
     * Posts to the main looper so the SDK start and stop calls run on the UI thread, whichever
     * thread delivered the geocoding result.
     */
    private static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Chain for a trip: authenticate, resolve missing coordinates, then call the SDK start on the
     * UI thread with the completed note.
     */
    public static void callStart(final Activity activity, final ShippingNoteInfo shippingNoteInfo) {
        if (!BuildConfig.ENABLE_NTOCC) {
            return;
        }
        doAuth(() -> processShippingNoteInfo(shippingNoteInfo, info -> doCallStart(activity, info)));
    }

    /**
     * Registers the single waybill with the SDK under its vehicle number and driver name. On
     * success the tracking service is started with the activity. On failure the report includes
     * the whole note serialised to JSON, so the rejected payload can be inspected.
     */
    private static void doCallStart(final Activity activity, final ShippingNoteInfo shippingNoteInfo) {
        LocationOpenApi.start(activity, shippingNoteInfo.getVehicleNumber(), shippingNoteInfo.getDriverName(), null,
                new ShippingNoteInfo[]{shippingNoteInfo}, new OnResultListener() {

                    @Override
                    public void onFailure(String code, String msg) {
                        String error = "start error: " + code + " " + msg;
                        ToastCompat.makeText(getAppContext(), error).show();
                        CommonLoader.getInstance()
                                .sdkReport("start", shippingNoteInfo.getShippingNoteNumber(), code, msg, new Gson().toJson(shippingNoteInfo));
                    }

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        NtoccService.start(activity);
                        CommonLoader.getInstance()
                                .sdkReportSuccess("start", shippingNoteInfo.getShippingNoteNumber());
                    }
                });
    }

    /**
     * Same chain as callStart, but it ends in the SDK stop call.
     */
    public static void callStop(final Activity activity, final ShippingNoteInfo shippingNoteInfo) {
        if (!BuildConfig.ENABLE_NTOCC) {
            return;
        }
        doAuth(() -> processShippingNoteInfo(shippingNoteInfo, info -> doCallStop(activity, info)));
    }

    /**
     * Mirrors doCallStart for the SDK stop call, with toasts and reports under "stop".
     */
    private static void doCallStop(final Activity activity, final ShippingNoteInfo shippingNoteInfo) {
        LocationOpenApi.stop(activity, shippingNoteInfo.getVehicleNumber(), shippingNoteInfo.getDriverName(), null,
                new ShippingNoteInfo[]{shippingNoteInfo}, new OnResultListener() {

                    @Override
                    public void onFailure(String code, String msg) {
                        String error = "stop error: " + code + " " + msg;
                        ToastCompat.makeText(getAppContext(), error).show();
                        CommonLoader.getInstance()
                                .sdkReport("stop", shippingNoteInfo.getShippingNoteNumber(), code, msg, new Gson().toJson(shippingNoteInfo));
                    }

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        NtoccService.start(activity);
                        CommonLoader.getInstance()
                                .sdkReportSuccess("stop", shippingNoteInfo.getShippingNoteNumber());
                    }
                });
    }

    /**
     * Sends the current position for a waybill. Unlike start and stop, it uses the note as given,
     * without geocoding, and authenticates first only while isAuthed is still false.
     */
    public static void callSend(ShippingNoteInfo shippingNoteInfo, ReSendCallback reSendCallback) {
        if (!BuildConfig.ENABLE_NTOCC) {
            return;
        }
        if (isAuthed) {
            doCallSend(shippingNoteInfo, reSendCallback);
        } else {
            doAuth(() -> doCallSend(shippingNoteInfo, reSendCallback));
        }
    }

    /**
     * The next send is scheduled through reSendCallback, using only the interval of the first
     * returned note.
     */
    private static void doCallSend(final ShippingNoteInfo shippingNoteInfo, final ReSendCallback reSendCallback) {
        LocationOpenApi.send(getAppContext(), shippingNoteInfo.getVehicleNumber(), shippingNoteInfo.getDriverName(),
                null, new ShippingNoteInfo[]{shippingNoteInfo}, new OnSendResultListener() {

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        // The delay is the SDK's interval plus one minute: an interval of 300000
                        // ms gives 360000 ms. A null or empty result falls back to five minutes
                        // (300000 ms).
                        if (list!=null && list.size()>0) {
                            Logger.i(TAG, "send success " + list.get(0).getInterval());
                            reSendCallback.reSend(list.get(0).getInterval() + TIME_MINUTE);
                        } else {
                            Logger.i(TAG, "send success ");
                            reSendCallback.reSend(5 * TIME_MINUTE);
                        }
                        CommonLoader.getInstance()
                                .sdkReportSuccess("send", shippingNoteInfo.getShippingNoteNumber());
                    }

                    @Override
                    public void onFailure(String code, String msg, List<ShippingNoteInfo> list) {
                        // A retry five minutes later is requested only for this code; any other
                        // failure code is reported and no further send is requested from here.
                        if ("100026".equals(code)) {
                            reSendCallback.reSend(5 * TIME_MINUTE);
                        }
                        CommonLoader.getInstance()
                                .sdkReport("send", shippingNoteInfo.getShippingNoteNumber(), code, msg, new Gson().toJson(shippingNoteInfo));
                    }
                });
    }

    /**
     * Fixed environment passed to the SDK during auth.
     */
    private static String getEnvironment() {
        return "release";
    }

    /**
     * Continuation that runs only after authentication succeeds.
     */
    public interface AuthCallback {
        void authSuccess();
    }

    /**
     * Receives the delay in milliseconds before the next send should be made.
     */
    public interface ReSendCallback {
        void reSend(long time);
    }

    // 优先使用首页的Context，没有时退回Application的Context
    private static Context getAppContext() {
        Context context = HomeContextProvider.getContext();
        if (context != null) {
            return context;
        }
        return MyApplication.getContext();
    }

    /**
     * 获取起点坐标
     * @param info 运单信息
     * @param consumer 取得坐标后的回调
     */
    private static void getStartLoc(ShippingNoteInfo info, Consumer<ShippingNoteInfo> consumer) {
        // Coordinates count as missing when null or not positive; a start longitude of 0.0, for
        // example, triggers a lookup of the start address text. If the lookup yields null, the
        // consumer is never called, so the start or stop chain ends without any toast or report.
        if (info.getStartLongitude() == null || info.getStartLatitude() == null ||
                info.getStartLongitude() <= 0 || info.getStartLatitude() <= 0) {
            GDLocationHelper.getInstance().getLatLon(info.getStartLocationText(), latLng -> {
                if (latLng != null) {
                    info.setStartLatitude(latLng.latitude);
                    info.setStartLongitude(latLng.longitude);
                    consumer.accept(info);
                }
            });
        } else {
            consumer.accept(info);
        }
    }

    /**
     * 获取终点坐标
     * @param info 运单信息
     * @param consumer 取得坐标后的回调
     */
    private static void getEndLoc(ShippingNoteInfo info, Consumer<ShippingNoteInfo> consumer) {
        // Same rule for the end point: a null or non-positive end latitude or longitude triggers a
        // lookup of the end address text.
        if (info.getEndLatitude() == null || info.getEndLongitude() == null ||
                info.getEndLatitude() <= 0 || info.getEndLongitude() <= 0) {
            GDLocationHelper.getInstance().getLatLon(info.getEndLocationText(), latLng -> {
                if (latLng != null) {
                    info.setEndLatitude(latLng.latitude);
                    info.setEndLongitude(latLng.longitude);
                    consumer.accept(info);
                }
            });
        } else {
            consumer.accept(info);
        }
    }

    /**
     * Resolves the start point, then the end point, and only then hands the note to consumer on
     * the main thread. The note is changed in place by the setters, so the caller's object carries
     * the geocoded coordinates afterwards.
     */
    private static void processShippingNoteInfo(ShippingNoteInfo shippingNoteInfo, Consumer<ShippingNoteInfo> consumer) {
        getStartLoc(shippingNoteInfo, info1 -> getEndLoc(info1, info2 -> runOnUIThread(() -> consumer.accept(info2))));
    }
}
