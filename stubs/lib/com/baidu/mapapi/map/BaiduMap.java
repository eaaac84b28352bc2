// Plain stand-in for the Baidu map SDK's BaiduMap (the real SDK is not served): it keeps the
// my-location layer (enabled, data, configuration) and shows its marker on the MapView; the other
// settings do nothing.
package com.baidu.mapapi.map;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration configuration;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        showMyLocation();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        showMyLocation();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.configuration = configuration;
        showMyLocation();
    }

    private void showMyLocation() {
        boolean shown = myLocationEnabled && locationData != null && configuration != null;
        view.showMyLocation(shown ? configuration.customMarker : null);
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setCustomTrafficColor(String severeCongestion, String congestion, String slow, String smooth) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }
}
