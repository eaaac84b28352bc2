/*
 * Tests the enterprise search screen under Robolectric, with a tall window so that every result
 * row is laid out as a child of the list. inShenzhen writes the region and position prefs, and
 * searchCars types a keyword, taps search and waits until names() sees rows. The tests cover
 * distance order and the detail intent, refusal of blank keywords, the empty and network-error
 * views, and a new search restarting paging at page 1.
 */
package com.evlalio.jch.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.R;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.enterprise.ui.EnterpriseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J7 search enterprises by name (EnterpriseSearchActivity, reached from Discovery with no extras). */
@Config(qualifiers = "w360dp-h1800dp")
public class EnterpriseSearchActivityTest extends AppTest {

    /** Region and position as Home and the location step leave them in the prefs. */
    static void inShenzhen() {
        // The values go into the app's config prefs file; apply() updates the in-memory prefs at
        // once, so an activity built right after sees them.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(AppConstants.CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("regionId", "440300").putFloat("latitude", 22.53f).putFloat("longitude", 113.93f).apply();
    }

    /**
     * Only laid-out children are read, so rows outside the window are missed; children without
     * tv_enterprise_name, such as a footer, are skipped.
     */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_enterprise_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /** The search screen in Shenzhen once "汽车" has been searched and its rows are shown. */
    private static EnterpriseSearchActivity searchCars() {
        // The prefs must be written before the activity is built.
        inShenzhen();
        EnterpriseSearchActivity search = Robolectric.buildActivity(EnterpriseSearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_enterprise);
        ((EditText) search.findViewById(R.id.et_search)).setText("汽车");
        search.findViewById(R.id.tv_search).performClick();
        // Results arrive asynchronously, so the test polls until at least one named row appears.
        waitFor(() -> !names(list).isEmpty());
        return search;
    }

    @Test
    public void keywordListsMatchesAndRowOpensDetail() {
        EnterpriseSearchActivity search = searchCars();
        RecyclerView list = search.findViewById(R.id.rv_enterprise);
        // Nearest first (from 22.53, 113.93).
        assertEquals(Arrays.asList("嘉诚汽车保养中心", "永盛汽车美容店", "德润汽车综合维修厂", "车之家汽车维修服务中心",
                "鑫通汽车服务中心"), names(list));

        // The row shows the distance with spaces, and the detail extra must carry the same text
        // with the spaces removed.
        String shown = ((TextView) list.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString();
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(EnterpriseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The nearest enterprise is E1002, and its id travels as enterpriseId.
        assertEquals("E1002", detail.getStringExtra("enterpriseId"));
        assertEquals(shown.replace(" ", ""), detail.getStringExtra("distance"));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsEmptyView() {
        inShenzhen();
        EnterpriseSearchActivity search = Robolectric.buildActivity(EnterpriseSearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.et_search);
        View go = search.findViewById(R.id.tv_search);
        go.performClick();
        // A blank keyword is refused with a toast.
        assertEquals("商家名称不能为空", latestToast());
        // Clearing toasts makes the next latestToast check prove a fresh toast rather than the
        // earlier one.
        ShadowToast.reset();
        // A keyword of spaces only is refused as blank too.
        key.setText("   ");
        settle(250); // past the click guard's 200 ms
        go.performClick();
        assertEquals("商家名称不能为空", latestToast());
        settle(300);
        // A refused search must not show the no-results view.
        assertEquals(View.GONE, search.findViewById(R.id.ll_empty).getVisibility());

        key.setText("不存在的店");
        settle(250);
        go.performClick();
        // A keyword with no match shows ll_empty and hides the list.
        waitFor(() -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.rv_enterprise).getVisibility());
        // A new edit hides the empty view again for the next search.
        key.setText("汽车");
        assertEquals(View.GONE, search.findViewById(R.id.ll_empty).getVisibility());
        assertTrue(search.findViewById(R.id.rv_enterprise).isShown());
    }

    /** A failed search shows the network error; searching again without an edit shows the rows. */
    @Test
    public void searchAgainAfterAFailedOneShowsTheRows() {
        inShenzhen();
        EnterpriseSearchActivity search = Robolectric.buildActivity(EnterpriseSearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_enterprise);
        View error = search.findViewById(R.id.ll_net_error);
        // breakNext makes the next query fail in a way the screen shows as the network-error view.
        backend.breakNext("app/enterprise/query");
        ((EditText) search.findViewById(R.id.et_search)).setText("汽车");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        settle(250);
        // The same keyword is searched again without an edit, and the rows must replace the error
        // view.
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> !names(list).isEmpty());
        assertEquals(View.GONE, error.getVisibility());
    }

    /** After load-more has asked page 2, searching the same keyword again asks page 1 anew. */
    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void searchAgainAfterLoadMoreAsksPageOne() {
        // The short window from this test's config leaves the footer out of view until the list
        // scrolls.
        EnterpriseSearchActivity search = searchCars();
        RecyclerView list = search.findViewById(R.id.rv_enterprise);
        // Lets pending main-thread work run before the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list).contains("没有更多数据"));
        // Scrolling to the end loaded page 2, after which the footer reports no more data.
        assertEquals("2", backend.lastBody("app/enterprise/query").get("page").getAsString());

        // Waits past the click guard and repeats the search; the last request must ask page 1,
        // which shows that a new search resets the page counter.
        settle(250);
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> "1".equals(backend.lastBody("app/enterprise/query").get("page").getAsString()));
    }
}
