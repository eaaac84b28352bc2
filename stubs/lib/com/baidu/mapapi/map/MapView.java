// Plain stand-in for the Baidu map SDK's MapView (the real SDK is not served and draws through native
// code): a view without tiles that hands out one BaiduMap and shows its my-location marker at the
// centre (the map follows the location).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private ImageView marker;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // The marker's icon, or null to hide it.
    void showMyLocation(BitmapDescriptor icon) {
        if (marker == null) {
            marker = new ImageView(getContext());
            addView(marker, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        marker.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        if (icon != null) {
            marker.setImageResource(icon.resourceId);
        }
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
