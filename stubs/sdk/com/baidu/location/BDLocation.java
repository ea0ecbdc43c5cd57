// Stand-in for the Baidu location SDK's fix (no registry serves that SDK): one position that the
// stand-in LocationClient reads from the system property `stub.location`.
package com.baidu.location;

/**
 * One location fix. Without a position its type is {@link #TypeNone} and its latitude and longitude
 * are 0.
 */
public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;

    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;
    private final String mCity;
    private final Address mAddress;

    BDLocation(int locType, double latitude, double longitude, String city, String address) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
        mCity = city;
        mAddress = new Address(address);
    }

    /**
     * Reads a fix from a setting of the form "lat,lng[,city[,address]]", e.g.
     * "31.23,121.47,上海市,上海市浦东新区世纪大道1号". A missing or unreadable setting gives a fix
     * without a position. City and address are left out unless withAddress.
     */
    static BDLocation fromSetting(String setting, boolean withAddress) {
        if (setting == null || setting.trim().isEmpty()) {
            return new BDLocation(TypeNone, 0, 0, null, null);
        }
        String[] parts = setting.split(",", 4);
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            String city = withAddress && parts.length > 2 ? parts[2].trim() : null;
            String address = withAddress && parts.length > 3 ? parts[3].trim() : null;
            // The stand-in device locates without GPS, as the network does.
            return new BDLocation(TypeNetWorkLocation, latitude, longitude, city, address);
        } catch (RuntimeException e) {
            return new BDLocation(TypeNone, 0, 0, null, null);
        }
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * The stand-in device does not move: speed 0.
     */
    public float getSpeed() {
        return 0f;
    }

    public String getCity() {
        return mCity;
    }

    /**
     * Never null; its address is null when the fix has none.
     */
    public Address getAddress() {
        return mAddress;
    }
}
