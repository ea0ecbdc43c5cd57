// Stand-in for the Baidu search SDK's geocoding result (no registry serves that SDK).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private final LatLng mLocation;

    GeoCodeResult(ERRORNO error, LatLng location) {
        this.error = error;
        mLocation = location;
    }

    /**
     * Null when not found.
     */
    public LatLng getLocation() {
        return mLocation;
    }
}
