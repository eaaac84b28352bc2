/*
 * Tests the favourites list under Robolectric for an account that starts with one favourite. A row
 * opens the enterprise detail for a result, and when the detail unfavourites and answers OK, the
 * list reloads and shows its empty view. Failures are covered at three points: an unknown token
 * ends on the login screen, a refused first page hides the loader, and a failed second page can be
 * retried from the footer.
 */
package com.evlalio.jch.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.R;
import com.evlalio.jch.account.AppointmentTest;
import com.evlalio.jch.enterprise.ui.EnterpriseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** J10 favourites (EnterpriseStoreActivity, reached from Me with a token). */
public class EnterpriseStoreActivityTest extends AppTest {

    @Test
    public void listsFavouritesAndReloadsAfterUnfavourite() {
        logIn("13900000000");
        EnterpriseStoreActivity store = Robolectric.buildActivity(EnterpriseStoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.rc_enterprise_store);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("车之家汽车维修服务中心", ((TextView) list.getChildAt(0).findViewById(R.id.tv_enterprise_name)).getText().toString());
        // The loader is hidden once the first page is shown.
        assertEquals(View.GONE, store.findViewById(R.id.rl_loading).getVisibility());

        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(store).getNextStartedActivityForResult();
        // The detail is started for a result with request code 800 and needCalculateFlag set, with
        // the row's distance passed as text ending in " KM".
        assertEquals(800, started.requestCode);
        assertEquals(EnterpriseDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("E1001", started.intent.getStringExtra("enterpriseId"));
        assertTrue(started.intent.getBooleanExtra("needCalculateFlag", false));
        assertTrue(started.intent.getStringExtra("distance").endsWith(" KM"));

        EnterpriseDetailActivity detail = Robolectric.buildActivity(EnterpriseDetailActivity.class, started.intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_enterprise_name)).length() > 0);
        // The distance is worked out again from the position in the prefs (none here: 0, 0).
        assertTrue(((TextView) detail.findViewById(R.id.tv_distance)).getText().toString().matches("\\d+\\.\\d\\dKM"));
        // The right nav button unfavourites, and the detail answers RESULT_OK, which is what the
        // list reacts to.
        detail.findViewById(R.id.iv_nav_right).performClick();
        waitFor(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);

        // The OK result makes the list fetch again, and with no favourites left it swaps the list
        // for ll_empty.
        shadowOf(store).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> store.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void unknownTokenSendsToLogin() {
        logIn("13900000000");
        // Resetting the backend makes the stored token unknown, so the screen toasts Token过期,
        // finishes and starts the login screen.
        backend.reset();
        EnterpriseStoreActivity store = Robolectric.buildActivity(EnterpriseStoreActivity.class).setup().get();
        waitFor(store::isFinishing);
        assertEquals("Token过期", latestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    /** A refused first page shows its message and takes the loader away. */
    @Test
    public void refusedFirstPageClosesTheLoader() {
        logIn("13900000000");
        // The failure is queued before the screen starts, so it hits the first page request.
        backend.failNext("app/user/follow-list", 500, "系统繁忙,请稍后再试");
        EnterpriseStoreActivity store = Robolectric.buildActivity(EnterpriseStoreActivity.class).setup().get();
        waitFor(() -> "系统繁忙,请稍后再试".equals(latestToast()));
        assertEquals(View.GONE, store.findViewById(R.id.rl_loading).getVisibility());
    }

    /** A later page that fails is marked failed; a tap on the footer asks the same page again. */
    @Test
    public void failedLaterPageIsAskedAgainFromTheFooter() {
        String token = logIn("13900000000");
        // Following E1002 to E1008 adds seven to the one existing favourite, eight in all.
        for (int i = 2; i <= 8; i++) {
            AppointmentTest.api("app/user/follow?entId=E100" + i, token, null);
        }
        EnterpriseStoreActivity store = Robolectric.buildActivity(EnterpriseStoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.rc_enterprise_store);
        waitFor(() -> list.getChildCount() > 0);
        // The failure is queued after the first page arrived, so only the page-2 request fails.
        backend.failNext("app/user/follow-list", 500, "系统繁忙,请稍后再试");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list).contains("加载失败，请点我重试"));
        // The failed page also toasts the message it was refused with.
        assertEquals("系统繁忙,请稍后再试", latestToast());

        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> texts(list).contains("没有更多数据"));
        // The retry asks page 2 again, and the eight rows plus the footer give nine items.
        assertEquals("2", backend.lastBody("app/user/follow-list").get("page").getAsString());
        assertEquals(8 + 1, list.getAdapter().getItemCount());
    }
}
