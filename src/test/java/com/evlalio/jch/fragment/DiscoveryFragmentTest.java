/*
 * Drives the Discovery tab of a started MainActivity against the test backend. It checks what the
 * tab lists, which screens its rows and buttons start, and what query body each sort, category and
 * area choice sends. openDiscovery must run first in each test, because it sets the activity and
 * discovery fields that click, label and startedActivity read. Each step clicks a view, then idles
 * the main looper or polls with waitFor until the list or the backend's recorded requests change.
 * backend.lastBody is how a filter's effect on the request is read.
 */
package com.evlalio.jch.fragment;

import static com.evlalio.jch.MainActivityTest.clickRow;
import static com.evlalio.jch.MainActivityTest.fragment;
import static com.evlalio.jch.MainActivityTest.names;
import static com.evlalio.jch.MainActivityTest.row;
import static com.evlalio.jch.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.AppointmentProtectActivity;
import com.evlalio.jch.account.ui.EnterpriseSearchActivity;
import com.evlalio.jch.account.ui.LoginActivity;
import com.evlalio.jch.enterprise.ui.EnterpriseDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/** J6 Discovery: the city's enterprises with sort, category and area filters, paging and booking. */
public class DiscoveryFragmentTest extends AppTest {

    /**
     * Set by openDiscovery; the helpers below read it, so they may only be called after it.
     */
    private MainActivity activity;
    private View discovery;

    /**
     * Starts MainActivity, taps the Discovery tab and idles the looper so the fragment transaction
     * commits before its view is looked up. It returns only once the first page has put a name in
     * the list, so callers always see loaded rows.
     */
    private void openDiscovery() {
        activity = start();
        activity.findViewById(R.id.bmwb_discovery).performClick();
        shadowOf(activity.getMainLooper()).idle();
        discovery = fragment(activity, DiscoveryFragment.class).getView();
        waitFor(() -> !names(discovery).isEmpty());
    }

    /**
     * Takes the next intent Robolectric recorded as started from the activity; each call consumes
     * one, so calls must follow clicks in the same order.
     */
    private String startedActivity() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks a view; waits out the screen's 200 ms repeat-click guard (wall clock) first. */
    private void click(int id) throws InterruptedException {
        // The sleep is real time because the guard reads the wall clock, which idling the looper
        // does not move; 250 ms clears the 200 ms window with a margin.
        Thread.sleep(250);
        discovery.findViewById(id).performClick();
        // Idling runs what the click posted to the main thread, such as opening a panel, before
        // the caller inspects the screen.
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * Reads a filter's label, which the fragment rewrites to the option just chosen.
     */
    private String label(int id) {
        return ((TextView) discovery.findViewById(id)).getText().toString();
    }

    @Test
    public void discoveryListsTheCityAndBooksOnlyWithTheToken() throws Exception {
        openDiscovery();
        RecyclerView list = discovery.findViewById(R.id.rv_car_enterprise);
        // In the default sort this enterprise comes first, and the row lookups below depend on it
        // being on screen.
        assertEquals("德润汽车综合维修厂", names(discovery).get(0));

        View first = row(list, "德润汽车综合维修厂");
        // The distance text is read before the click so it can be compared with the extra, which
        // carries it with the spaces removed.
        String distance = ((TextView) first.findViewById(R.id.tv_distance)).getText().toString();
        first.performClick();
        // A row click opens the detail screen without a token, unlike the book button below.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterpriseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("E1008", detail.getStringExtra("enterpriseId"));
        assertEquals(distance.replace(" ", ""), detail.getStringExtra("distance"));

        // Without a token the book button shows the login hint and starts LoginActivity instead of
        // the booking screen.
        first.findViewById(R.id.bt_book_right_now).performClick();
        assertEquals("请先登录", latestToast());
        assertEquals(LoginActivity.class.getName(), startedActivity());
        // After logIn the same row view, not reloaded, now starts the booking screen with the same
        // enterprise id.
        logIn("13900000000");
        first.findViewById(R.id.bt_book_right_now).performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentProtectActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("E1008", book.getStringExtra("enterpriseId"));

        // The left nav icon goes through click so the repeat-click wait is respected after the
        // earlier taps.
        click(R.id.iv_nav_left);
        assertEquals(EnterpriseSearchActivity.class.getName(), startedActivity());
    }

    /** Each filter sends its choice in the query body; load-more asks page 2 with the same choices. */
    @Test
    public void filtersSendTheirChoiceAndLoadMoreEndsOnAnEmptyPage() throws Exception {
        openDiscovery();
        // The first request carries the defaults: the city region, an empty category, sort D, zero
        // coordinates, page 1 and 20 per page. sortedKeys also fails the test if any other key was
        // sent.
        JsonObject body = backend.lastBody("app/enterprise/query");
        assertEquals("{\"region\":\"440300\",\"category\":\"\",\"sort\":\"D\",\"lng\":\"0.0\",\"lat\":\"0.0\",\"page\":\"1\",\"limit\":\"20\"}",
                sortedKeys(body));

        // Picking the grade option relabels the sort button and reloads with sort S; a new first
        // name shows the reload has landed.
        click(R.id.rl_order_by);
        click(R.id.cl_order_grade);
        assertEquals("评分", label(R.id.tv_order_by));
        waitFor(() -> names(discovery).get(0).equals("车之家汽车维修服务中心"));
        assertEquals("S", backend.lastBody("app/enterprise/query").get("sort").getAsString());

        // Category is two-level: a first-level row fills the second list, and only the
        // second-level pick sets the label and sends C202.
        click(R.id.rl_service_select);
        RecyclerView first = discovery.findViewById(R.id.rv_category_select_first);
        RecyclerView second = discovery.findViewById(R.id.rv_category_select_second);
        clickRow(first, "保养");
        clickRow(second, "大保养");
        assertEquals("大保养", label(R.id.tv_service));
        waitFor(() -> names(discovery).equals(Arrays.asList("车之家汽车维修服务中心", "德润汽车综合维修厂", "嘉诚汽车保养中心")));
        assertEquals("C202", backend.lastBody("app/enterprise/query").get("category").getAsString());

        // An area pick sends the district's region code in place of the city's; with sort and
        // category still set, a single enterprise remains.
        click(R.id.rl_area_select);
        RecyclerView area = discovery.findViewById(R.id.rv_area_select_first);
        clickRow(area, "南山区");
        assertEquals("南山区", label(R.id.tv_area));
        waitFor(() -> names(discovery).equals(Arrays.asList("嘉诚汽车保养中心")));
        assertEquals("440305", backend.lastBody("app/enterprise/query").get("region").getAsString());

        // "全部" in either panel drops that filter.
        click(R.id.rl_area_select);
        clickRow(area, "全部");
        click(R.id.rl_service_select);
        clickRow(first, "全部");
        // More than three names means both filters are gone, while the sort choice S stays, since
        // neither panel touches it.
        waitFor(() -> names(discovery).size() > 3);
        body = backend.lastBody("app/enterprise/query");
        assertEquals("440300", body.get("region").getAsString());
        assertEquals("", body.get("category").getAsString());
        assertEquals("S", body.get("sort").getAsString());

        RecyclerView list = discovery.findViewById(R.id.rv_car_enterprise);
        // Advances the looper clock 100 ms so delayed work from the last reload runs before the
        // scroll asks for the next page.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        // a page 2 that fails (a message, then a broken reply) is asked again from the footer
        backend.failNext("app/enterprise/query", 500, "系统繁忙,请稍后再试");
        // Scrolling to the last item makes the list ask for page 2, which gets the failure queued
        // above.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list).contains("加载失败，请点我重试"));
        // The retry gets a broken reply; counting calls first lets the wait tell this retry's
        // failure from the footer that already shows the failure text.
        backend.breakNext("app/enterprise/query");
        int asked = backend.calls("app/enterprise/query");
        // The footer is the last child; tapping it in the failed state asks for the same page
        // again.
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> backend.calls("app/enterprise/query") > asked && texts(list).contains("加载失败，请点我重试"));
        // This third try gets the backend's normal page 2, which is empty, so the footer switches
        // to the end text.
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> texts(list).contains("没有更多数据"));
        body = backend.lastBody("app/enterprise/query");
        assertEquals("2", body.get("page").getAsString());
        assertEquals("S", body.get("sort").getAsString());
        // Eight enterprises plus the footer: the empty page 2 added no rows.
        assertEquals(8 + 1, list.getAdapter().getItemCount());
    }

    /** A failed request shows the network error; the next filter's first page brings the list back. */
    @Test
    public void failedRequestShowsErrorUntilTheNextFilterLoads() throws Exception {
        openDiscovery();
        View list = discovery.findViewById(R.id.rv_car_enterprise);
        View error = discovery.findViewById(R.id.ll_net_error);
        click(R.id.rl_order_by);
        // Waits for the first query and lets it settle, so the broken reply queued next is used by
        // the grade pick and not by the initial load.
        waitFor(() -> backend.lastBody("app/enterprise/query") != null);
        settle(100);
        backend.breakNext("app/enterprise/query");
        // The broken reply makes the grade reload fail, which hides the list and shows the error
        // view.
        click(R.id.cl_order_grade);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        click(R.id.rl_order_by);
        // Choosing distance sends a fresh first-page query that succeeds, bringing the list back
        // and hiding the error.
        click(R.id.cl_order_distance);
        waitFor(() -> names(discovery).contains("德润汽车综合维修厂"));
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * Rebuilds the body in a fixed key order so the string comparison does not depend on the order
     * the app added fields. Each key is removed from the original, and the check that it is then
     * empty makes any extra field fail the test. The passed object is emptied, so callers must not
     * reuse it.
     */
    private static String sortedKeys(JsonObject body) {
        JsonObject out = new JsonObject();
        for (String key : Arrays.asList("region", "category", "sort", "lng", "lat", "page", "limit")) {
            out.add(key, body.remove(key));
        }
        assertEquals(0, body.size());
        return out.toString();
    }
}
