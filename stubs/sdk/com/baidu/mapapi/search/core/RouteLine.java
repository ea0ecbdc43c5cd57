// Stand-in for the Baidu search SDK's route line (no registry serves that SDK).
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {
    private final int mDistance;
    private final List<T> mSteps;

    protected RouteLine(int distance, List<T> steps) {
        mDistance = distance;
        mSteps = steps;
    }

    /**
     * In metres.
     */
    public int getDistance() {
        return mDistance;
    }

    public List<T> getAllStep() {
        return mSteps;
    }
}
