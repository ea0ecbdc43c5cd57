// Stand-in for the Baidu search SDK's geocoder (no registry serves that SDK): a service stand-in
// that answers from the place table (PlaceTable, places.tsv). Answers are posted to the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /**
     * Releases the search: later answers reach no listener.
     */
    public void destroy() {
        mListener = null;
    }

    /**
     * Finds the city in the table, else the first known name in the address.
     */
    public void geocode(GeoCodeOption option) {
        PlaceTable.Place place = PlaceTable.find(option.mCity, option.mAddress);
        GeoCodeResult result = place == null
                ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.location);
        final OnGetGeoCoderResultListener listener = mListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onGetGeoCodeResult(result));
        }
    }

    /**
     * Names the nearest known place; without a location, not found.
     */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        PlaceTable.Place place = option.mLocation == null ? null : PlaceTable.nearest(option.mLocation);
        ReverseGeoCodeResult result = place == null
                ? new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, 0)
                : new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.fullName(), place.cityCode);
        final OnGetGeoCoderResultListener listener = mListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onGetReverseGeoCodeResult(result));
        }
    }
}
