// Stand-in for the Baidu search SDK's reverse geocoding request (no registry serves that SDK). The
// stand-in names the nearest known place, so only the location matters.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng mLocation;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    // Accepted: they choose nearby points of interest, which the stand-in has none of.

    public ReverseGeoCodeOption newVersion(int newVersion) {
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        return this;
    }
}
