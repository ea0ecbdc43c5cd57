/*
 * A lazily built process-wide instance registers one connectivity broadcast receiver on the
 * application context when it is constructed. On each broadcast the receiver reads the active
 * network again and passes availability and type to every registered observer. isNetworkAvailable
 * asks the same question on demand through the shared activeNetwork lookup.
 */
package com.framework_library.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.framework_library.FrameWorkApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the connection through ConnectivityManager and tells the observers of every change.
 */
public class NetworkMonitor {

    public interface NetStatusObserver {
        /**
         * @param type the ConnectivityManager type of the active network, -1 without one
         */
        void observer(boolean isAvailable, int type);
    }

    private static NetworkMonitor sInstance;

    private final Context mContext;

    /**
     * A copy-on-write list lets an observer add or remove itself from inside its callback: the
     * dispatch loop walks a snapshot and never throws ConcurrentModificationException.
     */
    private final List<NetStatusObserver> mObservers = new CopyOnWriteArrayList<>();

    /**
     * Synchronized so that two threads calling first at the same time build one instance, and so
     * register one receiver. The application context must already be set at that point.
     */
    public static synchronized NetworkMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkMonitor(FrameWorkApplication.getContext());
        }
        return sInstance;
    }

    private NetworkMonitor(Context context) {
        mContext = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkInfo info = activeNetwork();
                boolean available = info != null && info.isConnected();
                // The type is reported even when the network is not connected. A network that is
                // still connecting gives, for example, (false, TYPE_WIFI), and -1 means there is
                // no network at all.
                int type = info == null ? -1 : info.getType();
                for (NetStatusObserver o : mObservers) {
                    o.observer(available, type);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addNetStatusObserver(NetStatusObserver observer) {
        // The check uses equals, so an observer added twice is notified only once per change.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeNetStatusObserver(NetStatusObserver observer) {
        mObservers.remove(observer);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which both callers treat as unavailable.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
