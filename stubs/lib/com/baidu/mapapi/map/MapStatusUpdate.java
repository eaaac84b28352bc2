// Plain stand-in for the Baidu map SDK's MapStatusUpdate (the real SDK is not served).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
