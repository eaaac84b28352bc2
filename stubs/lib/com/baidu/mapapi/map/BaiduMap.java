// Plain stand-in for the Baidu map SDK's BaiduMap (the real SDK is not served): its settings do nothing.
package com.baidu.mapapi.map;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public boolean setCustomTrafficColor(String severeCongestion, String congestion, String slow, String smooth) {
        return true;
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }
}
