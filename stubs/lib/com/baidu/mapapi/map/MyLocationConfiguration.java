// Plain stand-in for the Baidu map SDK's MyLocationConfiguration (the real SDK is not served).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
