/*
 * Decides which screen follows launch. onCreate checks the coarse location permission and either
 * starts a fix at once or asks for it; onRequestPermissionsResult then locates or goes straight
 * on. The listener created in startLocation saves the fix's coordinates, radius and city through
 * SharedPrefUtil and fills the current city when none is stored. Every path ends in enterApp,
 * which reads that current city to choose between city selection and Home.
 */
package com.evlalio.jch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evlalio.jch.account.ui.SelectCityActivity;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.util.SharedPrefUtil;

/**
 * 启动页：定位手机，有城市时进入主页，没有城市时必须先选择城市
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Created in startLocation and kept in a field so the listener can stop the same client after
     * its first callback.
     */
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The coarse permission is granted with the fine one, and alone when the user allows only
        // an approximate location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // With the permission already held there is no dialog and locating starts at once.
            startLocation();
        } else {
            // The answer comes back in onRequestPermissionsResult under REQUEST_CODE_LOCATION, and
            // no screen is opened until then.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, AppConstants.REQUEST_CODE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are passed to super and otherwise ignored.
        if (requestCode == AppConstants.REQUEST_CODE_LOCATION) {
            // Checks the permission again, so the rule matches onCreate; a refusal still enters
            // the app, and on a first launch with no stored city that means city selection.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                enterApp();
            }
        }
    }

    /**
     * Locates the phone once, in the map's coordinates (bd09ll), with the address so that the fix
     * names its city.
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopped on the first callback, whatever its result, so this listener handles one
                // fix per start.
                locationClient.stop();
                // Only GPS or network fixes are stored; any other result type skips saving but
                // still reaches enterApp below.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // Narrowed to float for storage: near 40 degrees a float steps by about
                    // 0.000004 degrees, so 39.915123 is kept to about six decimals.
                    SharedPrefUtil.putFloat(SplashActivity.this, AppConstants.LATITUDE_KEY, (float) location.getLatitude());
                    SharedPrefUtil.putFloat(SplashActivity.this, AppConstants.LONGITUDE_KEY, (float) location.getLongitude());
                    SharedPrefUtil.putFloat(SplashActivity.this, AppConstants.RADIUS_KEY, location.getRadius());
                    // The located city is always recorded on a good fix, even when the user's
                    // current city is a different one.
                    SharedPrefUtil.putString(SplashActivity.this, AppConstants.LOCATION_CITY_KEY, location.getCity());
                    // A city the user picked earlier stays the current one.
                    if (TextUtils.isEmpty(SharedPrefUtil.getString(SplashActivity.this, AppConstants.CURRENT_CITY_KEY))) {
                        // If the fix names no city, the current city stays empty and enterApp
                        // still opens city selection.
                        SharedPrefUtil.putString(SplashActivity.this, AppConstants.CURRENT_CITY_KEY, location.getCity());
                    }
                }
                // Runs after failed fixes too, so the splash never waits on a second callback.
                enterApp();
            }
        });
        // Asynchronous: the options are set before start, and the result arrives later in
        // onReceiveLocation.
        locationClient.start();
    }

    /**
     * With a current city Home opens; without one the city must be picked first, and that screen
     * opens Home.
     */
    private void enterApp() {
        Intent intent;
        // Null and empty both count as no city.
        if (TextUtils.isEmpty(SharedPrefUtil.getString(this, AppConstants.CURRENT_CITY_KEY))) {
            intent = new Intent(this, SelectCityActivity.class);
            // Passes true under MUST_SELECT_CITY_FLAG_KEY so the next screen knows it was opened
            // for a required pick.
            intent.putExtra(AppConstants.MUST_SELECT_CITY_FLAG_KEY, true);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
