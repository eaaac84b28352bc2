/*
 * The red-pack ticket screen is opened from MainActivity's Me tab. The test selects each of its
 * three tabs in turn, finds that tab's fragment by class and checks its list: 10 rows, with the
 * first row's name, amount and the tab's expiry year. It then returns to the first tab, checks
 * that the recreated page holds a single child, and opens a ticket detail whose use button shows a
 * toast.
 */
package com.evlalio.jch.account.ui;

import static com.evlalio.jch.account.ui.LoginActivityTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;
import com.evlalio.jch.account.fragment.AlreadyInvalidRedPackTicketFragment;
import com.evlalio.jch.account.fragment.AlreadyUsedRedPackTicketFragment;
import com.evlalio.jch.account.fragment.UnusedRedPackTicketFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** J34: the red-pack tickets from Me, their three tabs and the detail of an unused one. */
public class RedPackTicketActivityTest extends AppTest {

    /**
     * Idles the looper so the selected tab's fragment is attached, then returns the list of the
     * first attached fragment of the given class.
     */
    private static RecyclerView rows(RedPackTicketActivity activity, Class<? extends Fragment> tab) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    @Test
    public void tabsListTicketsAndUnusedOneOpensDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bmwb_me).performClick();
        meTab(main).getView().findViewById(R.id.tv_red_pack).performClick();
        RedPackTicketActivity activity = Robolectric.buildActivity(RedPackTicketActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tl_red_pack);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"未使用", "已过期", "已使用"};
        String[] periods = {"2015", "2017", "2018"};
        List<Class<? extends Fragment>> pages = List.of(UnusedRedPackTicketFragment.class,
                AlreadyInvalidRedPackTicketFragment.class, AlreadyUsedRedPackTicketFragment.class);
        // Index i pairs the tab title, the expected year and the fragment class, for example tab 1
        // with "已过期", "2017" and AlreadyInvalidRedPackTicketFragment.
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            RecyclerView rows = rows(activity, pages.get(i));
            assertEquals(10, rows.getAdapter().getItemCount());
            List<String> first = texts(rows.getChildAt(0));
            assertTrue(first.toString(), first.contains("示例专业养护服务0") && first.contains("￥100"));
            // The last text in the first row must hold the usage period with that tab's year.
            assertTrue(first.toString(), first.get(first.size() - 1).contains("使用期限：" + periods[i]));
        }

        tabs.getTabAt(0).select();
        // The second row, at index 1, is taken so the detail is opened from a row other than the
        // one checked above.
        View unused = rows(activity, UnusedRedPackTicketFragment.class).getChildAt(1);
        // the first tab's view, made again after the third tab showed, holds one state layout
        Fragment firstPage = activity.getSupportFragmentManager().getFragments().stream()
                .filter(UnusedRedPackTicketFragment.class::isInstance).findFirst().get();
        assertEquals(1, ((ViewGroup) firstPage.getView()).getChildCount());
        // Tapping an unused ticket starts RedPackTicketDetailActivity, which is built from that
        // intent.
        unused.performClick();
        RedPackTicketDetailActivity detail = Robolectric.buildActivity(RedPackTicketDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.bt_use_now).performClick();
        assertEquals("使用", latestToast());
    }
}
