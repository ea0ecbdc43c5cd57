// Stand-in for the Baidu map SDK's map controller (no registry serves that SDK): keeps the overlays
// added and the map status so they can be read back; a status change is reported to the status
// listener as start, change and finish.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<OverlayOptions> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus(null, 12f);
    private OnMapStatusChangeListener mStatusListener;
    private OnMapTouchListener mTouchListener;

    BaiduMap() {
    }

    public void addOverlay(OverlayOptions options) {
        mOverlays.add(options);
    }

    /**
     * The overlays added since the last clear, in order.
     */
    public List<OverlayOptions> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    public void clear() {
        mOverlays.clear();
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    /**
     * An update that leaves the status as it is reports nothing.
     */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.applyTo(mStatus);
        if (next.sameAs(mStatus)) {
            return;
        }
        mStatus = next;
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeStart(next);
            mStatusListener.onMapStatusChange(next);
            mStatusListener.onMapStatusChangeFinish(next);
        }
    }

    /**
     * Accepted: the stand-in shows no location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mTouchListener = listener;
    }

    /**
     * Accepted: the stand-in draws no location marker to click.
     */
    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
    }

    void onTouch(MotionEvent event) {
        if (mTouchListener != null) {
            mTouchListener.onTouch(event);
        }
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }
}
