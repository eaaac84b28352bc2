/*
 * The city picker and its search screen are tested against the backend's city data. The tall
 * screen qualifier lets the list lay out every row at once, so the helpers can read the list's
 * children directly; open waits until the whole list and the hot grid are shown. One test covers a
 * pick started from Home and its effect on Home and Discovery. Others cover the forced first-run
 * pick and the recent list, pinyin grouping when the hot list answers late, and search with its
 * result posted on the EventBus.
 */
package com.evlalio.jch.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.MainActivityTest;
import com.evlalio.jch.R;
import com.evlalio.jch.event.CityRegionModel;
import com.evlalio.jch.fragment.DiscoveryFragment;
import com.evlalio.jch.fragment.HomeFragment;
import com.evlalio.jch.util.SharedPrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** J4 choose a city: SelectCityActivity and CitySearchActivity against the backend stand-in. */
@Config(qualifiers = "w360dp-h1800dp")
public class SelectCityActivityTest extends AppTest {

    /** The shown child of list (the city list or a grid in its header) whose textId has that text. */
    public static View row(ViewGroup list, int textId, String text) {
        // Only children that are currently laid out are searched. A child without a view of textId
        // is skipped, and the method returns null when no child matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView label = child.findViewById(textId);
            if (label != null && text.contentEquals(label.getText())) {
                return child;
            }
        }
        return null;
    }

    /** The city names of the list's rows, in order (the header grids left out). */
    static List<String> cityRows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Header grid rows have no tv_city_name, so their label is null and they are left out.
            TextView label = list.getChildAt(i).findViewById(R.id.tv_city_name);
            if (label != null) {
                names.add(label.getText().toString());
            }
        }
        return names;
    }

    public static SelectCityActivity open(Intent intent) {
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        RecyclerView cities = select.findViewById(R.id.rv_all_city);
        // The whole list down to 珠海市 and the hot grid (成都市 in both).
        waitFor(() -> Collections.frequency(texts(cities), "成都市") == 2 && texts(cities).contains("珠海市"));
        return select;
    }

    /**
     * Collects every posted CityRegionModel in order, while the test keeps it registered.
     */
    public static class CityEvents {
        final List<CityRegionModel> got = new ArrayList<>();

        @Subscribe
        public void on(CityRegionModel model) {
            got.add(model);
        }
    }

    @After
    public void plainIoScheduler() {
        // Clears the IO scheduler hook after every test, so the blocking scheduler set in the
        // index test cannot reach later tests.
        RxJavaHooks.setOnIOScheduler(null);
    }

    @Test
    public void cityPickedFromHomeReloadsHomeAndIsDiscoverysWholeArea() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.getView();
            }
        }
        RecyclerView homeList = home.findViewById(R.id.rv_car_enterprise);
        // Before a pick, the home list shows this enterprise, which must be gone after the new
        // city loads.
        waitFor(() -> texts(homeList).contains("车之家汽车维修服务中心"));
        home.findViewById(R.id.rl_city_select).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Home starts the picker for a result with request code 500.
        assertEquals(500, started.requestCode);
        assertEquals(SelectCityActivity.class.getName(), started.intent.getComponent().getClassName());

        SelectCityActivity select = open(started.intent);
        row(select.findViewById(R.id.rv_all_city), R.id.tv_city_name, "广州市").performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("广州市", result.getStringExtra("selectCity"));
        // The result carries the picked name and its region id: "广州市" gives "440100".
        assertEquals("440100", result.getStringExtra("regionId"));

        // The result is delivered to MainActivity; Home then shows the name without "市" and
        // reloads its list.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        waitFor(() -> texts(homeList).contains("骏达汽车维修中心"));
        assertEquals("广州", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertFalse(texts(homeList).contains("车之家汽车维修服务中心"));

        // Discovery's area: a district, then "全部" goes back to the picked city
        main.findViewById(R.id.bmwb_discovery).performClick();
        View discovery = MainActivityTest.fragment(main, DiscoveryFragment.class).getView();
        RecyclerView area = discovery.findViewById(R.id.rv_area_select_first);
        // Each pair is an area to tap and the region id the next enterprise query must send. "全部"
        // falls back to the city's own id, 440100.
        for (String[] pick : new String[][]{{"天河区", "440106"}, {"全部", "440100"}}) {
            Thread.sleep(250); // the screen's 200 ms repeat-click guard
            discovery.findViewById(R.id.rl_area_select).performClick();
            waitFor(() -> texts(area).contains(pick[0]));
            MainActivityTest.clickRow(area, pick[0]);
            // The check reads the body of the last enterprise query the backend received.
            waitFor(() -> pick[1].equals(backend.lastBody("app/enterprise/query").get("region").getAsString()));
        }
    }

    @Test
    public void forcedPickStartsMainAndIsRecentNextTime() {
        // With mustSelectCityFlag, the picker hides its back arrow and starts MainActivity instead
        // of returning a result.
        Intent forced = new Intent().putExtra("mustSelectCityFlag", true);
        SelectCityActivity select = open(forced);
        RecyclerView cities = select.findViewById(R.id.rv_all_city);
        assertEquals(View.GONE, select.findViewById(R.id.iv_nav_left).getVisibility());
        // Only the hot grid heads the list.
        assertEquals(1 + cityRows(cities).size(), cities.getAdapter().getItemCount());
        RecyclerView hot = (RecyclerView) cities.getChildAt(0).findViewById(R.id.rvCity);
        row(hot, R.id.tv_hot_city_name, "杭州市").performClick();
        Intent main = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("mustSelectCityFlag", false));
        assertEquals("杭州市", main.getStringExtra("selectCity"));
        assertEquals("330100", main.getStringExtra("regionId"));
        assertTrue(select.isFinishing());

        // Next time (normal mode) the pick heads the list under 最近访问; picking it returns it
        // and stores its region.
        select = open(new Intent());
        cities = select.findViewById(R.id.rv_all_city);
        RecyclerView recent = (RecyclerView) cities.getChildAt(0).findViewById(R.id.rvCity);
        assertEquals(Arrays.asList("杭州市"), texts(recent));
        recent.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("杭州市", shadowOf(select).getResultIntent().getStringExtra("selectCity"));
        assertEquals("330100", shadowOf(select).getResultIntent().getStringExtra("regionId"));
        assertEquals("330100", SharedPrefUtil.getString(select, "regionId"));

        // Picked before the whole list is in (here it fails), it keeps its stored region.
        backend.failNext("app/city/all", 500, "系统繁忙,请稍后再试");
        // The full city list fails here, but the recent grid still appears; picking from it
        // returns and stores "330100".
        SelectCityActivity early = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        RecyclerView earlyCities = early.findViewById(R.id.rv_all_city);
        waitFor(() -> texts(earlyCities).contains("杭州市") && "系统繁忙,请稍后再试".equals(latestToast()));
        ((RecyclerView) earlyCities.getChildAt(0).findViewById(R.id.rvCity)).getChildAt(0).performClick();
        assertEquals("330100", shadowOf(early).getResultIntent().getStringExtra("regionId"));
        assertEquals("330100", SharedPrefUtil.getString(early, "regionId"));
    }

    @Test
    public void indexGroupsCitiesByPinyinUnderTheHeaders() {
        // The whole list answers before the hot list (the hot request waits for it): the header
        // groups must still come first in the index.
        CountDownLatch hotMayAnswer = new CountDownLatch(1);
        AtomicInteger calls = new AtomicInteger();
        // getAndIncrement returns 0 only on the first lookup. That lookup gets a scheduler whose
        // tasks each wait on their own thread for the latch, and every later lookup gets the plain
        // IO scheduler.
        RxJavaHooks.setOnIOScheduler(io -> calls.getAndIncrement() > 0 ? io : Schedulers.from(task -> new Thread(() -> {
            try {
                hotMayAnswer.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            task.run();
        }).start()));
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        RecyclerView cities = select.findViewById(R.id.rv_all_city);
        // The whole list arrives while the hot request is held, and then the latch releases it.
        waitFor(() -> texts(cities).contains("珠海市"));
        hotMayAnswer.countDown();
        // 成都市 appears twice once the hot grid is shown as well as the whole list.
        waitFor(() -> Collections.frequency(texts(cities), "成都市") == 2);

        // Polyphones follow pinyin4j's phrases (重庆 chongqing, 厦门 xiamen); it has no phrase 长沙
        // and reads 长 alone as zhang, so 长沙市 sorts under Z.
        assertEquals(Arrays.asList("北京市", "成都市", "重庆市", "东莞市", "佛山市", "广州市", "杭州市",
                "南京市", "上海市", "深圳市", "武汉市", "厦门市", "西安市", "长沙市", "珠海市"), cityRows(cities));
        // A section title sits above the two header grids and above each letter's first city.
        RecyclerView.ItemDecoration titles = cities.getItemDecorationAt(0);
        List<String> titled = new ArrayList<>();
        for (int i = 0; i < cities.getChildCount(); i++) {
            View child = cities.getChildAt(i);
            Rect offset = new Rect();
            // A positive top offset marks a row that has a section title drawn above it.
            titles.getItemOffsets(offset, child, cities, null);
            if (offset.top > 0) {
                TextView label = child.findViewById(R.id.tv_city_name);
                titled.add(label == null ? "header" : label.getText().toString());
            }
        }
        // 13 titled rows: two header grids, then the first city of each letter; for example, 重庆市
        // follows 成都市 under C and gets no title.
        assertEquals(Arrays.asList("header", "header", "北京市", "成都市", "东莞市", "佛山市", "广州市",
                "杭州市", "南京市", "上海市", "武汉市", "厦门市", "长沙市"), titled);
        // The index bar holds the header tags, then the letters; a touch shows the letter touched.
        View bar = select.findViewById(R.id.sb_city);
        TextView hint = select.findViewById(R.id.tv_dialog);
        // The 13 index entries: 近 and 热 for the two header grids, then the 11 letters.
        List<String> letters = Arrays.asList("近", "热", "B", "C", "D", "F", "G", "H", "N", "S", "W", "X", "Z");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < letters.size(); i++) {
            // Touches the centre of the i-th equal slice of the bar; for i = 0, that is the height
            // × 0.5 / 13.
            float y = bar.getHeight() * (i + 0.5f) / letters.size();
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
            shown.add(hint.getText().toString());
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        }
        assertEquals(letters, shown);
    }

    @Test
    public void searchFiltersByChineseAndPinyinAndPostsThePick() {
        SelectCityActivity select = open(new Intent());
        select.findViewById(R.id.rl_search).performClick();
        ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        // The search screen is also started with request code 500.
        assertEquals(500, started.requestCode);
        CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, started.intent).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_all_city);
        EditText key = search.findViewById(R.id.et_search);
        settle(100);
        // An empty key lists all 15 cities.
        assertEquals(15, cityRows(list).size());

        key.setText("州");
        settle(100);
        assertEquals(Arrays.asList("广州市", "杭州市"), cityRows(list));
        key.setText("sh");
        settle(100);
        // "sh" keeps only the names whose pinyin starts with it: 长沙市 holds "sh" in zhangsha but is
        // left out.
        assertEquals(Arrays.asList("上海市", "深圳市"), cityRows(list));
        key.setText("chongqing");
        settle(100);
        assertEquals(Arrays.asList("重庆市"), cityRows(list));
        key.setText("xia");
        settle(100);
        assertEquals(Arrays.asList("厦门市", "西安市"), cityRows(list));
        key.setText("nanjingx");
        settle(100);
        // A key longer than any matching pinyin leaves the list empty.
        assertEquals(Arrays.asList(), cityRows(list));

        key.setText("xiamen");
        settle(100);
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("厦门市", result.getStringExtra("selectCity"));
        assertEquals("350200", result.getStringExtra("regionId"));

        // Back on the city screen the pick is posted (Home and Discovery subscribe) and stored.
        CityEvents events = new CityEvents();
        EventBus.getDefault().register(events);
        // The search result is delivered to the picker, which posts one event, stores the region
        // and finishes.
        shadowOf(select).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(1, events.got.size());
        assertEquals("厦门市", events.got.get(0).getCityName());
        assertEquals("350200", events.got.get(0).getRegionId());
        assertEquals("350200", SharedPrefUtil.getString(select, "regionId"));
        assertTrue(select.isFinishing());
        // Unregistered so that later tests' events do not reach this collector.
        EventBus.getDefault().unregister(events);
    }
}
