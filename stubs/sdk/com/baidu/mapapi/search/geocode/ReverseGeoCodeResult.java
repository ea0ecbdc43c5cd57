// Stand-in for the Baidu search SDK's reverse geocoding result (no registry serves that SDK).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final String mAddress;
    private final int mCityCode;

    ReverseGeoCodeResult(ERRORNO error, String address, int cityCode) {
        this.error = error;
        mAddress = address;
        mCityCode = cityCode;
    }

    /**
     * The name of the nearest known place (city, then district), or null when not found.
     */
    public String getAddress() {
        return mAddress;
    }

    /**
     * The administrative code of that place's city, or 0.
     */
    public int getCityCode() {
        return mCityCode;
    }
}
