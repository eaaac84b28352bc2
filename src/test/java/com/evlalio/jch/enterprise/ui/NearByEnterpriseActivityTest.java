/*
 * Checks that NearByEnterpriseActivity centres its map's location layer on the coordinates and
 * accuracy radius saved in the config preferences, and shows its own location marker.
 */
package com.evlalio.jch.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.evlalio.jch.AppTest;
import com.evlalio.jch.R;
import com.evlalio.jch.api.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J8 nearby map (NearByEnterpriseActivity; its Discovery button is hidden, so it is started directly). */
public class NearByEnterpriseActivityTest extends AppTest {

    @Test
    public void mapShowsMyLocationFromPrefs() {
        // The values are written before the activity is built, so they are present when it reads
        // them at creation.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putFloat("latitude", 22.53f).putFloat("longitude", 113.93f).putFloat("radius", 35f).apply();
        NearByEnterpriseActivity nearby = Robolectric.buildActivity(NearByEnterpriseActivity.class).setup().get();
        assertEquals("发现", ((TextView) nearby.findViewById(R.id.tv_title_name)).getText().toString());
        MapView map = nearby.findViewById(R.id.mv_nearby);
        MyLocationData location = map.getMap().getLocationData();
        // Preferences hold floats, so 22.53f read back as a double is not exactly 22.53; the 1e-5
        // delta absorbs that.
        assertEquals(22.53, location.latitude, 1e-5);
        assertEquals(113.93, location.longitude, 1e-5);
        assertEquals(35f, location.accuracy, 0f);
        // The test expects the marker to be the map view's first child.
        ImageView marker = (ImageView) map.getChildAt(0);
        assertTrue(marker.isShown());
        assertEquals(R.drawable.icon_faxian_ditu_dinwei_me, shadowOf(marker.getDrawable()).getCreatedFromResId());
    }
}
