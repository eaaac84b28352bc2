// Plain stand-in for the Baidu map SDK's MyLocationConfiguration (the real SDK is not served).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
