// Stand-in for the Baidu search SDK's route end (no registry serves that SDK): a coordinate, or a
// city and a place name looked up in the place table.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;

public class PlanNode {
    private final LatLng mLocation;
    private final String mCity;
    private final String mPlace;

    private PlanNode(LatLng location, String city, String place) {
        mLocation = location;
        mCity = city;
        mPlace = place;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location, null, null);
    }

    public static PlanNode withCityNameAndPlaceName(String city, String place) {
        return new PlanNode(null, city, place);
    }

    /**
     * The coordinate, or the known place's; null when unknown.
     */
    LatLng resolve() {
        if (mLocation != null) {
            return mLocation;
        }
        PlaceTable.Place place = PlaceTable.find(mCity, mPlace);
        return place == null ? null : place.location;
    }
}
