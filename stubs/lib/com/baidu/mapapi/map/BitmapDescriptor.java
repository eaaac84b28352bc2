// Plain stand-in for the Baidu map SDK's BitmapDescriptor (the real SDK is not served): the
// drawable resource it was made from.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
