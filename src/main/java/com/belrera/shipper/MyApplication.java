/*
 * Sets up the process-wide application object and keeps it in a static field for get(). In the
 * main process, and only once the privacy agreement is accepted, it starts the framework platform,
 * the map SDK, the location helper, push, NtoccUtils and dictionary loading, in that order.
 */
package com.belrera.shipper;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.framework_library.FrameWorkApplication;
import com.belrera.shipper.common.manager.DictManager;
import com.belrera.shipper.common.utils.GDLocationHelper;
import com.belrera.shipper.common.utils.NtoccUtils;
import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.common.utils.push.PushManager;
import com.utils.SystemUtil;

public class MyApplication extends FrameWorkApplication {

    private static MyApplication sInstance;

    /**
     * Returns the instance stored in onCreate, or null before onCreate has run.
     */
    public static synchronized MyApplication get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Processes other than the main one skip all platform setup.
        if (SystemUtil.isMainProcess(this)) {
            initDefaultPlatform();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // BaseCommonDialog.dismiss reads the framework's debuggable flag to choose between
        // rethrowing and logging.
        setDebuggable(false);
    }

    @Override
    public void initDefaultPlatform() {
        // Until the user agrees to the privacy terms nothing below runs, including the superclass
        // setup.
        if (!SPUtil.isPrivacyAgreed()) {
            return;
        }
        super.initDefaultPlatform();
        initBaiduMap(true);
        PushManager.getInstance().init(this);
        NtoccUtils.doInit(this);
        DictManager.getInstance().loadAll();
    }

    public void initBaiduMap(boolean init) {
        if (!init) {
            return;
        }
        try {
            SDKInitializer.initialize(this);
        } catch (Exception e) {
            Toast.makeText(getContext(), "地图初始化失败", Toast.LENGTH_SHORT).show();

        }
        GDLocationHelper.getInstance().init(this);
    }
}
