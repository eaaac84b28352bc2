/*
 * Drives the app's start path under Robolectric. The launcher intent must resolve to
 * SplashActivity, which reads the position given to LocationClient.setDevicePosition, stores it
 * through SharedPrefUtil and finishes. It then starts either MainActivity or SelectCityActivity
 * with the must-select flag. Both tests share the launch helper, and the @After hook clears the
 * position between tests. The first test follows stored coordinates into Home's nearby request.
 * The second covers a missing position and a refused permission, which both end in the city pick,
 * and then follows a picked hot city into Home's requests.
 */
package com.evlalio.jch;

import static com.evlalio.jch.MainActivityTest.fragment;
import static com.evlalio.jch.MainActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.evlalio.jch.account.ui.SelectCityActivity;
import com.evlalio.jch.account.ui.SelectCityActivityTest;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.fragment.HomeFragment;
import com.evlalio.jch.util.SharedPrefUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start: SplashActivity locates the phone, then opens Home or the forced city pick. */
@Config(qualifiers = "w360dp-h1800dp")
public class SplashActivityTest extends AppTest {
    /**
     * Fine and coarse location are always granted or denied together. The refusal in the second
     * test passes one result per entry, so its int array must match this length of two.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @After
    public void noDevicePosition() {
        // The position is set through a static call, so without this reset a position from one
        // test would still be seen by the next test's launch.
        LocationClient.setDevicePosition(null);
    }

    /** Launches the launcher as the system does and returns the activity it started. */
    private static Intent launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry is SplashActivity, so the test takes the same
        // start a user gets.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Runs the posted location callback and the decision it drives; the splash must have
        // finished by the time this returns.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // getNextStartedActivity hands out each started intent once, so a second launch in the
        // same test sees only its own start.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aFixIsStoredAndHomeAsksForEnterprisesNearIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LocationClient.setDevicePosition(new BDLocation(22.5431, 114.0579, 30f, "深圳市"));
        Intent next = launch();
        Context app = RuntimeEnvironment.getApplication();
        // Coordinates are stored as floats, so 22.5431 reads back as exactly 22.5431f and a delta
        // of 0 holds.
        assertEquals(22.5431f, SharedPrefUtil.getFloat(app, AppConstants.LATITUDE_KEY), 0f);
        assertEquals(114.0579f, SharedPrefUtil.getFloat(app, AppConstants.LONGITUDE_KEY), 0f);
        assertEquals(30f, SharedPrefUtil.getFloat(app, AppConstants.RADIUS_KEY), 0f);
        assertEquals("深圳市", SharedPrefUtil.getString(app, AppConstants.LOCATION_CITY_KEY));
        // With no earlier pick, the located city also becomes the current city.
        assertEquals("深圳市", SharedPrefUtil.getString(app, AppConstants.CURRENT_CITY_KEY));
        // A known city skips the pick and goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View home = fragment(main, HomeFragment.class).getView();
        // Waits until Home's list has names, which means the nearby request has been answered.
        waitFor(() -> !names(home).isEmpty());
        // The label drops the trailing 市, so "深圳市" shows as "深圳".
        assertEquals("深圳", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        // The nearby request carries the stored longitude and latitude as strings, read from the
        // last body the backend recorded for that path.
        assertEquals("114.0579", backend.lastBody("app/enterprise/nearby").get("lng").getAsString());
        assertEquals("22.5431", backend.lastBody("app/enterprise/nearby").get("lat").getAsString());

        // A city picked earlier stays the current one; the located city is stored beside it.
        SharedPrefUtil.putString(app, AppConstants.CURRENT_CITY_KEY, "广州市");
        // A second launch with a new position, after a current city has been set by hand.
        LocationClient.setDevicePosition(new BDLocation(22.6, 114.1, 50f, "东莞市"));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("广州市", SharedPrefUtil.getString(app, AppConstants.CURRENT_CITY_KEY));
        assertEquals("东莞市", SharedPrefUtil.getString(app, AppConstants.LOCATION_CITY_KEY));
        // The coordinates are overwritten by the new position even though the current city is
        // kept.
        assertEquals(22.6f, SharedPrefUtil.getFloat(app, AppConstants.LATITUDE_KEY), 0f);
    }

    @Test
    public void withoutACityTheCityMustBePickedAndThePickOpensHome() {
        // Permission granted but no fix: nothing stored, the forced pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // The permission is granted but no position is set, so the splash cannot learn a city and
        // forces the pick.
        Intent next = launch();
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(AppConstants.MUST_SELECT_CITY_FLAG_KEY, false));
        // Nothing was stored, so the latitude reads back as 0.
        assertEquals(0f, SharedPrefUtil.getFloat(RuntimeEnvironment.getApplication(), AppConstants.LATITUDE_KEY), 0f);

        // Permission refused.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        // Built without the launcher intent, because only the permission path is checked here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without the permission, the splash asks for it with REQUEST_CODE_LOCATION and stays open
        // until it gets an answer.
        assertEquals(AppConstants.REQUEST_CODE_LOCATION, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertFalse(splash.isFinishing());
        // The refusal is delivered by calling the callback directly, with one PERMISSION_DENIED
        // per requested permission.
        splash.onRequestPermissionsResult(AppConstants.REQUEST_CODE_LOCATION, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A refusal leads to the same forced pick as a missing position.
        assertTrue(splash.isFinishing());
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(AppConstants.MUST_SELECT_CITY_FLAG_KEY, false));

        SelectCityActivity select = SelectCityActivityTest.open(next);
        // The hot cities sit in a nested list inside the first row of the all-cities list.
        RecyclerView hot = select.<RecyclerView>findViewById(R.id.rv_all_city).getChildAt(0).findViewById(R.id.rvCity);
        // Tapping 杭州市 starts MainActivity, and the test takes that intent next.
        SelectCityActivityTest.row(hot, R.id.tv_hot_city_name, "杭州市").performClick();
        Intent home = shadowOf(select).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        View homeView = fragment(main, HomeFragment.class).getView();
        // Home and discovery each send one request, so the test waits for both bodies before
        // checking them.
        waitFor(() -> backend.lastBody("app/enterprise/nearby") != null && backend.lastBody("app/enterprise/query") != null);
        assertEquals("杭州", ((TextView) homeView.findViewById(R.id.tv_city)).getText().toString());
        // Without coordinates, the nearby request carries region 330100 for the picked city.
        assertEquals("330100", backend.lastBody("app/enterprise/nearby").get("region").getAsString());
        // Discovery, created first, asks for the picked city's shops too.
        assertEquals("330100", backend.lastBody("app/enterprise/query").get("region").getAsString());
    }
}
