/*
 * Tests the brand picker and its search screen under Robolectric. open() builds a fresh picker and
 * waits until the list holds its two header rows, recent and hot, plus twelve brand rows. Each
 * pick must finish the activity with RESULT_OK, with the brand name and id in the extras that
 * assertPicked checks. Picks are remembered between opens within a test, which the recent row
 * shows on the next open. The search screen is started for a result, and the picker hands that
 * pick back as its own.
 */
package com.evlalio.jch.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.CarSearchActivity;
import com.evlalio.jch.account.ui.SelectCarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** J24 the brand picker: hot, all (by pinyin) and recent brands, and the search that filters them. */
public class SelectCarActivityTest extends CarTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static SelectCarActivity open() {
        SelectCarActivity activity = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_all_car);
        // Row 0 holds the recent brands, row 1 the hot ones and rows from 2 on the twelve brands,
        // so 2 + 12 items mean the brand list has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 2 + 12);
        return activity;
    }

    static void assertPicked(Activity activity, String name, String brandId) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(name, shadowOf(activity).getResultIntent().getStringExtra("selectCar"));
        assertEquals(brandId, shadowOf(activity).getResultIntent().getStringExtra("brandId"));
    }

    @Test
    public void picksHotAllAndRecentBrands() {
        SelectCarActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_all_car);
        RecyclerView hot = row(list, 1).findViewById(R.id.rvCity);
        // There are six hot brands; the one at index 1 is 丰田, and the first brand of the full list
        // is 奥迪.
        assertEquals(6, hot.getAdapter().getItemCount());
        assertEquals("丰田", text(row(hot, 1), R.id.tv_hot_city_name));
        assertEquals("奥迪", text(row(list, 2), R.id.tv_city_name));
        tap(row(hot, 1));
        assertPicked(activity, "丰田", "B02");

        // the next visit shows it under recent; a pick from all brands
        activity = open();
        list = activity.findViewById(R.id.rv_all_car);
        RecyclerView recent = row(list, 0).findViewById(R.id.rvCity);
        assertEquals(1, recent.getAdapter().getItemCount());
        assertEquals("丰田", text(row(recent, 0), R.id.tv_hot_city_name));
        tap(row(list, 2));
        assertPicked(activity, "奥迪", "B06");

        activity = open();
        list = activity.findViewById(R.id.rv_all_car);
        recent = row(list, 0).findViewById(R.id.rvCity);
        // After two picks the recent row holds both, but their order is not pinned, so the
        // expected id follows from whichever name shows first.
        assertEquals(2, recent.getAdapter().getItemCount());
        View first = row(recent, 0);
        String name = text(first, R.id.tv_hot_city_name);
        tap(first);
        assertPicked(activity, name, "奥迪".equals(name) ? "B06" : "B02");
    }

    @Test
    public void searchReturnsTheFilteredBrand() {
        SelectCarActivity activity = open();
        tap(activity.findViewById(R.id.rl_search));
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CarSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search is started for a result with request code 600 and gets all twelve brands in
        // wholeCarCash.
        assertEquals(600, search.requestCode);
        assertEquals(12, ((List<?>) search.intent.getSerializableExtra("wholeCarCash")).size());

        CarSearchActivity searchScreen = Robolectric.buildActivity(CarSearchActivity.class, search.intent).setup().get();
        RecyclerView found = searchScreen.findViewById(R.id.rv_all_car);
        EditText key = searchScreen.findViewById(R.id.et_search);
        // Each edit filters at once with no wait: b leaves five brands, and 丰 narrows the list to
        // 丰田 alone.
        key.setText("b");
        assertEquals(5, found.getAdapter().getItemCount());
        key.setText("丰");
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("丰田", text(row(found, 0), R.id.tv_city_name));
        tap(row(found, 0));
        assertPicked(searchScreen, "丰田", "B02");

        // the brand picker hands the search's pick on
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(searchScreen).getResultIntent());
        // The picker relays the search's result extras as its own result and finishes.
        assertPicked(activity, "丰田", "B02");
    }
}
