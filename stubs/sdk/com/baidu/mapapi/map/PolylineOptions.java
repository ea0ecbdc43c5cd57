// Stand-in for the Baidu map SDK's polyline options (no registry serves that SDK): kept by the
// stand-in map as given, not drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> mPoints;
    private int mColor;

    /**
     * Keeps the caller's list itself.
     */
    public PolylineOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    /**
     * Null until points are given.
     */
    public List<LatLng> getPoints() {
        return mPoints;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public int getColor() {
        return mColor;
    }

    // Width, visibility and dotting are accepted; the stand-in draws no line.

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        return this;
    }
}
