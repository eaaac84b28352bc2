// Plain stand-in for the Baidu map SDK's MapStatusUpdateFactory (the real SDK is not served).
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate();
    }
}
