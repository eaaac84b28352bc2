// Plain stand-in for the Baidu location SDK's BDLocation (the SDK is not served): a position as the
// device reported it, or no fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;

    /** A fix from the device: latitude and longitude (bd09ll), accuracy in metres, and its city. */
    public BDLocation(double latitude, double longitude, float radius, String city) {
        this(TypeNetWorkLocation, latitude, longitude, radius, city);
    }

    BDLocation(int locType, double latitude, double longitude, float radius, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }
}
