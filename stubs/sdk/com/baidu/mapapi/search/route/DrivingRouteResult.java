// Stand-in for the Baidu search SDK's driving route result (no registry serves that SDK).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> mRouteLines;

    DrivingRouteResult(ERRORNO error, List<DrivingRouteLine> routeLines) {
        this.error = error;
        mRouteLines = routeLines;
    }

    /**
     * Null when not found.
     */
    public List<DrivingRouteLine> getRouteLines() {
        return mRouteLines;
    }
}
