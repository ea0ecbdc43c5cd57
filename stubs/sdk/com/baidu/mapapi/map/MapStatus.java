// Stand-in for the Baidu map SDK's map status (no registry serves that SDK): the centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    /**
     * The centre, or null before one is set.
     */
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    boolean sameAs(MapStatus other) {
        return zoom == other.zoom && (target == null ? other.target == null : target.equals(other.target));
    }
}
