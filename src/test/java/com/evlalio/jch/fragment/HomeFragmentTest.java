/*
 * Checks the Home tab of MainActivity against the test backend. It covers nearby enterprises for
 * the default city or one picked in SelectCityActivity, the banner's login gate, the service menu
 * with its prefs cache and its hand-off to Discovery, and paging with pull-to-refresh. Tests start
 * the activity through MainActivityTest.start or Robolectric directly, then poll with waitFor
 * until the list, the backend's recorded requests or the prefs change. Two tests use reflection:
 * one reads HomeFragment's private menu list, and another clears ApiClient's shared instance
 * around a change of BASE_URL. Menu taps are observed through the Posted subscriber on the default
 * EventBus.
 */
package com.evlalio.jch.fragment;

import static com.evlalio.jch.MainActivityTest.clickRow;
import static com.evlalio.jch.MainActivityTest.fragment;
import static com.evlalio.jch.MainActivityTest.names;
import static com.evlalio.jch.MainActivityTest.row;
import static com.evlalio.jch.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.EnterpriseMoreServiceActivity;
import com.evlalio.jch.account.ui.LoginActivity;
import com.evlalio.jch.account.ui.RepairCommentActivity;
import com.evlalio.jch.account.ui.SelectCityActivity;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.event.CategoryModel;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.enterprise.ui.EnterpriseDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J3 Home: banner, menu, nearby enterprises of the city, paging and refresh. */
public class HomeFragmentTest extends AppTest {

    /** The location prefs, as the start (SplashActivity) writes them. */
    private static void setLocation(float lat, float lng) {
        // commit writes synchronously, so the values are stored before the activity starts and
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.CONFIG_FILE_NAME, Context.MODE_PRIVATE)
                .edit().putFloat("latitude", lat).putFloat("longitude", lng).commit();
    }

    /**
     * Looks the enterprise list up afresh on each call, from the fragment's current view.
     */
    private static RecyclerView list(MainActivity activity) {
        return fragment(activity, HomeFragment.class).getView().findViewById(R.id.rv_car_enterprise);
    }

    @Test
    public void homeShowsNearbyEnterprisesOfTheCityAndOpensThem() {
        // A stored position is set before start, but no city.
        setLocation(22.53f, 113.93f);
        MainActivity activity = start();
        View home = fragment(activity, HomeFragment.class).getView();
        // No city yet: the code's own hint, the layout's label, the default region 440300 (深圳).
        assertEquals("请打开手机位置,以提供附近服务", latestToast());
        assertEquals("选择城市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        // Only the first two names are compared, since the list may hold more rows.
        assertEquals(Arrays.asList("安途道路救援服务站", "嘉诚汽车保养中心"), names(home).subList(0, 2));

        View first = row(list(activity), "安途道路救援服务站");
        // Read before the click, because the detail extra carries the same text without spaces.
        String distance = ((TextView) first.findViewById(R.id.tv_distance)).getText().toString();
        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterpriseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("E1007", detail.getStringExtra("enterpriseId"));
        assertEquals(distance.replace(" ", ""), detail.getStringExtra("distance"));

        // The city button asks MainActivity for a city (500); the pick reloads Home for it.
        home.findViewById(R.id.rl_city_select).performClick();
        // receiveResult below hands the pick back to MainActivity with request code 500, as if
        // SelectCityActivity had finished.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(500, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectCity", "广州市").putExtra("regionId", "440100"));
        // After the pick, the nearby and query requests both carry 440100, and the label shows the
        // city name without its last character.
        waitFor(() -> names(home).equals(Arrays.asList("骏达汽车维修中心", "明辉汽车美容")));
        assertEquals("广州", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("440100", backend.lastBody("app/enterprise/nearby").get("region").getAsString());
        assertEquals("440100", backend.lastBody("app/enterprise/query").get("region").getAsString());
        // The banner's pager is the first child of the banner container; after the reload its
        // adapter holds one page.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.b_home)).getChildAt(0);
        waitFor(() -> banner.getAdapter().getCount() == 1);
        // A city without enterprises shows the empty header.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectCity", "上海市").putExtra("regionId", "310100"));
        // The empty header text appears while the name list is empty.
        waitFor(() -> texts(home).contains("附近暂无门店"));
        assertTrue(names(home).isEmpty());

        // The "附近门店" header switches to Discovery.
        home.findViewById(R.id.cl_head_car_enterprise).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(fragment(activity, DiscoveryFragment.class).isVisible());
    }

    @Test
    public void searchShopBannerNeedsTheTokenThenOpensRepairRecords() {
        MainActivity activity = start();
        ViewPager pages = (ViewPager) ((ViewGroup) fragment(activity, HomeFragment.class).getView().findViewById(R.id.b_home)).getChildAt(0);
        // Waits until both banner pages are bound and at least one is laid out, since the click
        // needs a child view.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && pages.getChildCount() > 0);
        // Without a token the first page shows the login hint and starts LoginActivity.
        pages.getChildAt(0).performClick();
        assertEquals("请先登录", latestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn("13900000000");
        // After logIn the same page opens RepairCommentActivity.
        pages.getChildAt(0).performClick();
        assertEquals(RepairCommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Records the categories MainActivity hands to Discovery. */
    public static class Posted {
        /**
         * Filled by on; the tests read it right after a click.
         */
        public final List<CategoryModel> models = new ArrayList<>();

        /**
         * With the default thread mode EventBus delivers on the posting thread, so an event posted
         * during performClick is already recorded when the click returns.
         */
        @Subscribe
        public void on(CategoryModel model) {
            models.add(model);
        }
    }

    /** The menu is cached when it loads; when the request fails the cached menu is used. */
    @Test
    public void menuFallsBackToItsCacheWhenTheRequestFails() throws Exception {
        // A first activity loads the menu from the backend and writes it to the prefs cache. The
        // wait for C402 in the cached text ensures the cache exists before that activity is torn
        // down.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> SharedPrefUtil.getString(RuntimeEnvironment.getApplication(), "homeMenuCategoryCash").contains("C402"));
        first.pause().stop().destroy();

        // Clearing the shared ApiClient and pointing BASE_URL at port 1 on the local host makes
        // the second activity's menu request fail.
        setApiClient(null);
        AppConstants.BASE_URL = "http://127.0.0.1:1/";
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFragment home = fragment(activity, HomeFragment.class);
            // homeMenuCategories is private, so it is read by reflection; seven entries show the
            // cached menu was loaded.
            Field menu = HomeFragment.class.getDeclaredField("homeMenuCategories");
            menu.setAccessible(true);
            // Waits until the error view exists before checking the menu size.
            waitFor(() -> home.getView().findViewById(R.id.view_error) != null);
            waitFor(() -> {
                try {
                    // The checked exception cannot leave the lambda, so it is rethrown as a test
                    // failure.
                    return ((List<?>) menu.get(home)).size() == 7;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            // Registered only after loading, so the subscriber sees just the tap's post.
            Posted posted = new Posted();
            EventBus.getDefault().register(posted);
            ((RecyclerView) home.getView().findViewById(R.id.rv_service_category)).getChildAt(2).performClick();
            assertEquals("C402", posted.models.get(0).getCategoryId());
            assertEquals("打蜡", posted.models.get(0).getCateName());
            shadowOf(activity.getMainLooper()).idle();
            assertTrue(fragment(activity, DiscoveryFragment.class).isVisible());
        } finally {
            // Clears the shared instance again, whether the test passed or failed.
            setApiClient(null);
        }
    }

    /** With the menu request failed and nothing cached, a menu tap posts nothing (and does not crash). */
    @Test
    public void menuTapWithoutLoadedCategoriesPostsNothing() {
        // The menu request fails on this first start, leaving no categories to hand over.
        backend.failNext("app/basedata/home/items", 500, "系统繁忙,请稍后再试");
        MainActivity activity = start();
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        ((RecyclerView) fragment(activity, HomeFragment.class).getView().findViewById(R.id.rv_service_category)).getChildAt(2).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(posted.models.isEmpty());
        // Home stays visible: the tap neither posted nor switched tabs.
        assertTrue(fragment(activity, HomeFragment.class).isVisible());
    }

    /**
     * Sets the private static sharedInstance; the target object is null because the field is
     * static.
     */
    private static void setApiClient(ApiClient client) throws Exception {
        Field instance = ApiClient.class.getDeclaredField("sharedInstance");
        instance.setAccessible(true);
        instance.set(null, client);
    }

    @Test
    public void loadMoreEndsOnAnEmptyPageAndPullToRefreshPagesAgain() {
        MainActivity activity = start();
        HomeFragment home = fragment(activity, HomeFragment.class);
        RecyclerView list = list(activity);
        // Advances the clock so the first page's delayed work runs before the scroll asks for page
        // 2.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        // a page 2 that fails (a message, then a broken reply) is asked again from the footer
        backend.failNext("app/enterprise/nearby", 500, "系统繁忙,请稍后再试");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list).contains("加载失败，请点我重试"));
        backend.breakNext("app/enterprise/nearby");
        // Counting calls first lets the wait tell the broken retry apart from the footer that
        // already shows the failure text.
        int asked = backend.calls("app/enterprise/nearby");
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> backend.calls("app/enterprise/nearby") > asked && texts(list).contains("加载失败，请点我重试"));
        // The third try gets the backend's empty page 2, which ends paging.
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> texts(list).contains("没有更多数据"));
        assertEquals("2", backend.lastBody("app/enterprise/nearby").get("page").getAsString());
        // Page 2 keeps the page size of 20.
        assertEquals("20", backend.lastBody("app/enterprise/nearby").get("limit").getAsString());

        // onRefresh is called as the pull gesture would; the loading overlay shows at once and
        // hides when page 1 returns.
        home.onRefresh();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rl_loading).getVisibility());
        // Idling 1000 ms runs work the refresh posted with delays up to a second.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> home.getView().findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals("1", backend.lastBody("app/enterprise/nearby").get("page").getAsString());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Header, eight enterprises and footer: the refresh replaced the list rather than
        // appending to the earlier pages.
        assertEquals(1 + 8 + 1, list.getAdapter().getItemCount());
        // the refreshed list pages again
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the end after the refresh asks for page 2 again, showing the paging state
        // was reset.
        waitFor(() -> "2".equals(backend.lastBody("app/enterprise/nearby").get("page").getAsString()));
    }

    /** J5: a menu item, and a sub-category of "更多", switch to Discovery filtered on that category. */
    @Test
    public void menuItemAndMoreServicesFilterDiscovery() {
        // Built through a controller so the activity can be paused and later restarted around the
        // more-services screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // Waits for the menu cache to be written before a menu row is clicked.
        waitFor(() -> !SharedPrefUtil.getString(activity, "homeMenuCategoryCash").isEmpty());
        View home = fragment(activity, HomeFragment.class).getView();
        View discovery = fragment(activity, DiscoveryFragment.class).getView();
        RecyclerView menu = home.findViewById(R.id.rv_service_category);
        TextView service = discovery.findViewById(R.id.tv_service);

        // A first-level menu item switches to Discovery, labels the service filter with it and
        // queries category C2.
        clickRow(menu, "保养");
        assertTrue(fragment(activity, DiscoveryFragment.class).isVisible());
        assertEquals("保养", service.getText().toString());
        // Sorted on both sides because only the set of names is checked, not their order.
        waitFor(() -> sorted(names(discovery)).equals(sorted(Arrays.asList("车之家汽车维修服务中心", "嘉诚汽车保养中心", "德润汽车综合维修厂"))));
        assertEquals("C2", backend.lastBody("app/enterprise/query").get("category").getAsString());

        activity.findViewById(R.id.bmwb_home).performClick();
        shadowOf(activity.getMainLooper()).idle();
        clickRow(menu, "更多");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterpriseMoreServiceActivity.class.getName(), intent.getComponent().getClassName());
        // The main activity is paused and stopped while the more-services screen is in front.
        main.pause().stop();
        // Built from the recorded intent; the first group's nested list in the right column holds
        // the sub-category.
        EnterpriseMoreServiceActivity more = Robolectric.buildActivity(EnterpriseMoreServiceActivity.class, intent).setup().get();
        RecyclerView right = more.findViewById(R.id.rv_right_service_category);
        waitFor(() -> texts(right).contains("发动机维修"));
        clickRow(right.getChildAt(0).findViewById(R.id.rv_sub_category), "发动机维修");
        // The sub-category pick closes the more-services screen.
        assertTrue(more.isFinishing());

        // After restart and resume, Discovery is visible and filtered on C101.
        main.restart().resume();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(fragment(activity, DiscoveryFragment.class).isVisible());
        assertEquals("发动机维修", service.getText().toString());
        waitFor(() -> sorted(names(discovery)).equals(sorted(Arrays.asList("车之家汽车维修服务中心", "鑫通汽车服务中心", "安途道路救援服务站", "德润汽车综合维修厂"))));
        assertEquals("C101", backend.lastBody("app/enterprise/query").get("category").getAsString());
    }

    /**
     * Copies first, so the caller's list keeps its order.
     */
    private static List<String> sorted(List<String> list) {
        List<String> out = new ArrayList<>(list);
        Collections.sort(out);
        return out;
    }
}
