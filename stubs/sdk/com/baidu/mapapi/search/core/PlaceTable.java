// Part of the Baidu search SDK stand-in (no registry serves that SDK): the table of known places,
// read from places.tsv beside this class on the class path, that the stand-in geocoder and route
// planner answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceTable {
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static List<Place> sPlaces;

    private PlaceTable() {
    }

    public static final class Place {
        public final String name;
        public final String city;
        public final int cityCode;
        public final LatLng location;

        Place(String name, String city, int cityCode, LatLng location) {
            this.name = name;
            this.city = city;
            this.cityCode = cityCode;
            this.location = location;
        }

        /**
         * The city, followed by the district for a district.
         */
        public String fullName() {
            return name.equals(city) ? name : city + name;
        }
    }

    static synchronized List<Place> places() {
        if (sPlaces == null) {
            List<Place> places = new ArrayList<>();
            try (InputStream in = PlaceTable.class.getResourceAsStream("places.tsv")) {
                if (in == null) {
                    throw new IllegalStateException("places.tsv is not on the class path");
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    places.add(new Place(f[0], f[1], Integer.parseInt(f[2]),
                            new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.tsv cannot be read", e);
            }
            sPlaces = Collections.unmodifiableList(places);
        }
        return sPlaces;
    }

    /**
     * The place named exactly by city; else the known name that comes first in address (the longer
     * one where two start at the same character); else null.
     */
    public static Place find(String city, String address) {
        if (city != null) {
            for (Place place : places()) {
                if (place.name.equals(city.trim())) {
                    return place;
                }
            }
        }
        if (address == null) {
            return null;
        }
        Place found = null;
        int foundAt = Integer.MAX_VALUE;
        for (Place place : places()) {
            int at = address.indexOf(place.name);
            if (at >= 0 && (at < foundAt || at == foundAt && place.name.length() > found.name.length())) {
                found = place;
                foundAt = at;
            }
        }
        return found;
    }

    /**
     * The table entry nearest to point.
     */
    public static Place nearest(LatLng point) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : places()) {
            double d = distance(point, place.location);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        return nearest;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
