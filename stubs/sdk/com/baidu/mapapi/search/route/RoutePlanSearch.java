// Stand-in for the Baidu search SDK's route planner (no registry serves that SDK): a service
// stand-in. A driving route between two known places (see PlaceTable) is one line whose distance is
// the great-circle distance in metres and whose way points are its two ends; an unknown end answers
// RESULT_NOT_FOUND. Answers are posted to the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    /**
     * Releases the search: later answers reach no listener.
     */
    public void destroy() {
        mListener = null;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        LatLng from = option.mFrom == null ? null : option.mFrom.resolve();
        LatLng to = option.mTo == null ? null : option.mTo.resolve();
        DrivingRouteResult result;
        if (from == null || to == null) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            int distance = (int) Math.round(PlaceTable.distance(from, to));
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(Arrays.asList(from, to));
            result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR,
                    Collections.singletonList(new DrivingRouteLine(distance, Collections.singletonList(step))));
        }
        final OnGetRoutePlanResultListener listener = mListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onGetDrivingRouteResult(result));
        }
    }
}
