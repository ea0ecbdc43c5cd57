// Stand-in for the freight platform location SDK (no registry serves that SDK), which reports
// waybill tracks to a government server: keeps the waybills started and the reports sent in
// memory. Every call answers success with the waybills given, except stop of a waybill that is not
// started, which answers failure. Answers are posted to the main thread.
package com.hdgq.locationlib;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationOpenApi {
    public static final String CODE_NOT_STARTED = "-1";

    private static final Map<String, ShippingNoteInfo> STARTED = new LinkedHashMap<>();
    private static final List<ShippingNoteInfo> SENT = new ArrayList<>();

    /**
     * Nothing to set up.
     */
    public static void init(Application application) {
    }

    public static void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        answer(() -> listener.onSuccess(new ArrayList<>()));
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] infos, OnResultListener listener) {
        synchronized (LocationOpenApi.class) {
            for (ShippingNoteInfo info : infos) {
                STARTED.put(info.getShippingNoteNumber(), info);
            }
        }
        List<ShippingNoteInfo> list = Arrays.asList(infos);
        answer(() -> listener.onSuccess(list));
    }

    /**
     * Fails, stopping none, when one of the waybills is not started.
     */
    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, OnResultListener listener) {
        synchronized (LocationOpenApi.class) {
            for (ShippingNoteInfo info : infos) {
                if (!STARTED.containsKey(info.getShippingNoteNumber())) {
                    String msg = "waybill not started: " + info.getShippingNoteNumber();
                    answer(() -> listener.onFailure(CODE_NOT_STARTED, msg));
                    return;
                }
            }
            for (ShippingNoteInfo info : infos) {
                STARTED.remove(info.getShippingNoteNumber());
            }
        }
        List<ShippingNoteInfo> list = Arrays.asList(infos);
        answer(() -> listener.onSuccess(list));
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, OnSendResultListener listener) {
        synchronized (LocationOpenApi.class) {
            SENT.addAll(Arrays.asList(infos));
        }
        List<ShippingNoteInfo> list = Arrays.asList(infos);
        answer(() -> listener.onSuccess(list));
    }

    /**
     * The waybills started and not stopped, in start order.
     */
    public static synchronized List<ShippingNoteInfo> startedShippingNotes() {
        return new ArrayList<>(STARTED.values());
    }

    /**
     * Every waybill report sent, in order.
     */
    public static synchronized List<ShippingNoteInfo> sentReports() {
        return new ArrayList<>(SENT);
    }

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
