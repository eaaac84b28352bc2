/*
 * Shows a Baidu map with a location layer and live traffic under a title bar that only has a back
 * button. initData reads accuracy, longitude and latitude from shared preferences, passes them to
 * the map as location data, and then sets the marker icon, traffic layer, zoom and zoom limits.
 * The onResume, onPause and onDestroy overrides pass each lifecycle step on to the MapView, as the
 * Baidu SDK expects.
 */
package com.evlalio.jch.enterprise.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.SharedPrefUtil;

/**
 * 功能：发现-附近
 */
public class NearByEnterpriseActivity extends BaseProgressActivity {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.mv_nearby)
    MapView mvNearby;
    /**
     * Map controller taken from mvNearby in initData; every map setting goes through it.
     */
    private BaiduMap baiduMap;
    private MyLocationConfiguration.LocationMode locationMode;
    private BitmapDescriptor markerIcon;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_nearby_enterprise;
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        // This screen has no right-hand action, so that icon is hidden.
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("发现");
        baiduMap = mvNearby.getMap();
        // 普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        locationMode = MyLocationConfiguration.LocationMode.COMPASS;
        //构造地图数据
        float accuracyRadius = SharedPrefUtil.getFloat(this, "radius");//精度
        float longitude = SharedPrefUtil.getFloat(this, "longitude");//经度
        float latitude = SharedPrefUtil.getFloat(this, "latitude");//纬度
        //定位数据
        MyLocationData locationData = new MyLocationData.Builder()//
                .accuracy(accuracyRadius)//
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(0)//
                .latitude(latitude)
                .longitude(longitude)
                .build();
        // The location shown is the one stored in preferences when initData runs, with direction
        // fixed at 0; nothing here updates it later.
        baiduMap.setMyLocationData(locationData);
        //设置定位图标
        markerIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_faxian_ditu_dinwei_me);
        //配置定位图层显示方式
        MyLocationConfiguration configuration = new MyLocationConfiguration(locationMode, true, markerIcon);
        // Applies locationMode and the custom markerIcon to the location layer.
        baiduMap.setMyLocationConfiguration(configuration);
        //开启交通图
        baiduMap.setTrafficEnabled(true);

        baiduMap.setCustomTrafficColor("#ffba0101", "#fff33131", "#ffff9e19", "#00000000");

        //缩放地图
        MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(13.0f);
        baiduMap.animateMapStatus(zoomTo);
        // 不显示百度地图Logo
        View child = mvNearby.getChildAt(1);
        // Only a child at index 1 that is an ImageView or ZoomControls is hidden; INVISIBLE keeps
        // its space in the layout.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 比例尺控件
        mvNearby.showScaleControl(true);
        // 缩放控件
        mvNearby.showZoomControls(false);
        // Sets zoom 15 at once; the call below then limits zoom to levels 5 through 21, passing
        // the maximum first.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(msu);
        // 设置最大、最小缩放级别
        baiduMap.setMaxAndMinZoomLevel(21, 5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override forwards to mvNearby after the base call.
        mvNearby.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvNearby.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvNearby.onDestroy();
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            default:
                break;
        }
    }
}
