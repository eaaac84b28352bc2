// Plain stand-in for the Baidu map SDK's BitmapDescriptor (the real SDK is not served).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
