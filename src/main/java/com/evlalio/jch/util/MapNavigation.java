/*
 * Checks whether each of three map apps is installed and launches its driving-route screen through
 * that app's URI scheme. Destinations arrive as Baidu BD09 coordinates. The Gaode and Tencent
 * builders convert them with bd09ToGcj02 first; the Baidu builder passes them as they are and
 * declares bd09ll.
 */
package com.evlalio.jch.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.evlalio.jch.base.BaseApplication;

/**
 * Which map apps are installed, and their route intents from the user's location to a destination
 * (every caller passes no start). Coordinates are BD09LL; Gaode and Tencent get them as GCJ-02.
 */
public class MapNavigation {

    /**
     * Each package name serves both the installed check and setPackage, so a route intent goes
     * only to that app.
     */
    private static final String PACKAGE_GAODE = "com.autonavi.minimap";
    private static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    private static final String PACKAGE_TENCENT = "com.tencent.map";

    public static boolean isGdMapInstalled() {
        return isInstalled(PACKAGE_GAODE);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PACKAGE_BAIDU);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PACKAGE_TENCENT);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is read as not
     * installed.
     */
    private static boolean isInstalled(String packageName) {
        try {
            BaseApplication.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName,
                                     double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=").append(context.getPackageName());
        double[] end = bd09ToGcj02(dLat, dLng);
        // Uri.encode escapes the destination name, so Chinese text and characters such as & or |
        // cannot break the query.
        uri.append("&dlat=").append(end[0]).append("&dlon=").append(end[1]).append("&dname=").append(Uri.encode(dName))
                .append("&dev=0&t=0");
        start(context, PACKAGE_GAODE, uri.toString());
    }

    public static void openBaiDuNavi(Context context, double sLat, double sLng, String sName,
                                     double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        // No conversion is done here, because coord_type tells Baidu the coordinates are bd09ll.
        uri.append("destination=latlng:").append(dLat).append(",").append(dLng).append("|name:").append(Uri.encode(dName))
                .append("&coord_type=bd09ll&mode=driving&src=").append(context.getPackageName());
        start(context, PACKAGE_BAIDU, uri.toString());
    }

    public static void openTencentMap(Context context, double sLat, double sLng, String sName,
                                      double dLat, double dLng, String dName) {
        // fromcoord=CurrentLocation makes the user's position the route start.
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation");
        double[] end = bd09ToGcj02(dLat, dLng);
        uri.append("&to=").append(Uri.encode(dName)).append("&tocoord=").append(end[0]).append(",").append(end[1])
                .append("&referer=").append(context.getPackageName());
        start(context, PACKAGE_TENCENT, uri.toString());
    }

    /**
     * Callers must check the matching isInstalled method first. If the app is absent,
     * startActivity throws ActivityNotFoundException.
     */
    private static void start(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * Baidu BD09 to GCJ-02: {lat, lng}.
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        // The conversion works in polar form: shift the point, take radius z and angle theta each
        // with a small periodic correction, then convert back. Latitude is the sine part and
        // longitude the cosine part.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
