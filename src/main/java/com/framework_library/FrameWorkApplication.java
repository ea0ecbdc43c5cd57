package com.framework_library;

import android.app.Application;

import com.framework_library.network.NetworkMonitor;
import com.utils.Logger;

/**
 * Base application of the app: gives the framework its context and the debug switch.
 */
public class FrameWorkApplication extends Application {

    private static FrameWorkApplication sInstance;

    private boolean mDebuggable;

    public static FrameWorkApplication getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public boolean isDebuggable() {
        return mDebuggable;
    }

    public void setDebuggable(boolean debuggable) {
        mDebuggable = debuggable;
    }

    /**
     * Starts the framework's services (logging as debuggable says, the network monitor).
     * Subclasses call it once the user allows the app to start them.
     */
    public void initDefaultPlatform() {
        Logger.debugEnabled(mDebuggable);
        NetworkMonitor.getInstance();
    }
}
