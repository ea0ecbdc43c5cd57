/*
 * Fetches the in-transit waybill list in the background and reports each waybill through
 * NtoccUtils.callSend, spreading the reports over time. start launches the service, and each
 * onStartCommand posts MSG_WAYBILL_LIST to a handler on a private HandlerThread. The list result
 * then schedules one MSG_WAYBILL_UPLOAD per item, 30 seconds apart. mUploadFlag is the shared
 * batch stamp: each upload message carries the stamp it was scheduled under in arg1, and a newer
 * list replaces the stamp and purges pending messages, so uploads from an older batch stop.
 * callSend's callback can re-post the same item with the delay it supplies.
 */
package com.belrera.shipper.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.utils.NtoccUtils;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.loader.ManagerLoader;
import com.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NtoccService extends Service {
    private static final String TAG = "NtoccSDK";

    /**
     * The what values understood by ServiceHandler: one fetches the list, the other uploads the
     * single item in obj.
     */
    public static final int MSG_WAYBILL_LIST = 1;

    public static final int MSG_WAYBILL_UPLOAD = 2;

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;

    /**
     * Stamp of the current batch, in seconds since the epoch cast to int. Upload messages and
     * callbacks whose stamp differs are dropped.
     */
    private int mUploadFlag;

    public static void start(Context context) {
        context.startService(new Intent(context, NtoccService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A single worker thread, so queued list and upload messages run one at a time in the
        // order they become due.
        HandlerThread thread = new HandlerThread("NtoccService");
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onDestroy() {
        mServiceLooper.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message message = mServiceHandler.obtainMessage();
        message.what = MSG_WAYBILL_LIST;
        mServiceHandler.sendMessage(message);

        // Every start request triggers a fresh list fetch. The return value is left to Service's
        // default.
        return super.onStartCommand(intent, flags, startId);
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case MSG_WAYBILL_LIST:
                    getWaybillList();
                    break;
                case MSG_WAYBILL_UPLOAD:
                    // An upload message carries the item in obj and its batch stamp in arg1.
                    TaskWaybillBean.DataBean.ItemsBean item = (TaskWaybillBean.DataBean.ItemsBean) msg.obj;
                    uploadWaybill(item, msg.arg1);
                    break;
            }
        }
    }

    /**
     * 上传运单
     */
    private void uploadWaybill(final TaskWaybillBean.DataBean.ItemsBean item, final int flag) {
        if (item == null) {
            return;
        }

        // Drops an upload that was queued under an earlier batch.
        if (mUploadFlag != flag) {
            Logger.i(TAG, "uploadWaybill: cleaned");
            return;
        }

        Logger.i(TAG, "uploadWaybill: " + item.task_id);
        NtoccUtils.callSend(item.toShippingNodeInfo(), delayMillis -> {
            // Checked again inside the callback, because a new batch may have started while the
            // send was running. At this point mUploadFlag still equals flag, so the retry stays in
            // the same batch.
            if (mUploadFlag != flag) {
                Logger.i(TAG, "reUploadWaybill: cleaned");
                return;
            }

            Message message = mServiceHandler.obtainMessage();
            message.what = MSG_WAYBILL_UPLOAD;
            message.arg1 = mUploadFlag;
            message.obj = item;
            mServiceHandler.sendMessageDelayed(message, delayMillis);
        });
    }

    /**
     * 获取运单列表
     */
    private void getWaybillList() {
        ManagerLoader loader = new ManagerLoader();
        Map<String, String> paramMap = new HashMap<>();
        // Only page 1 is requested, so waybills on later pages are never uploaded here.
        paramMap.put("curPage", String.valueOf(1));
        paramMap.put("request_task", "0");
        paramMap.put("phase", "in-trans");
        loader.getTaskList(paramMap, new BaseLoader.Listener<TaskWaybillBean>() {
            @Override
            public void onSuccess(TaskWaybillBean result) {
                if (result == null || result.data == null) {
                    return;
                }
                uploadWaybillList(result.data.items);
            }

            @Override
            public void onFailure(int code) {
                Logger.i(TAG, "getWaybillList Error: " + code);
            }
        });
    }

    /**
     * 上传运单列表
     */
    private void uploadWaybillList(List<TaskWaybillBean.DataBean.ItemsBean> list) {
        // Removing all messages cancels uploads that are still queued, including a pending
        // MSG_WAYBILL_LIST. The new stamp covers callbacks from sends already in progress, which
        // the queue purge cannot reach.
        mUploadFlag = (int) (System.currentTimeMillis() / 1000);
        mServiceHandler.removeCallbacksAndMessages(null);
        // An empty or missing list ends the previous upload schedule.
        if (list == null || list.size() == 0) {
            return;
        }

        long delayMillis = 0;
        for (TaskWaybillBean.DataBean.ItemsBean item : list) {
            Message message = mServiceHandler.obtainMessage();
            message.what = MSG_WAYBILL_UPLOAD;
            message.obj = item;
            message.arg1 = mUploadFlag;
            mServiceHandler.sendMessageDelayed(message, delayMillis);

            // Example: three items are posted with delays of 0, 30000 and 60000 ms.
            delayMillis += 30 * 1000;
        }
    }
}
