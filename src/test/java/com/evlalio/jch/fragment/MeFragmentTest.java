/*
 * Opens the Me tab of a newly built MainActivity and checks which screen each row starts with a
 * token, without one, and with a token the backend rejects. GUARDED and GUARDED_SCREENS are
 * parallel arrays. The row at each index opens the screen at the same index when logged in, and
 * LoginActivity otherwise. openMeTab sets the main field that opened reads, so it must run first.
 */
package com.evlalio.jch.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.EnterpriseStoreActivity;
import com.evlalio.jch.account.ui.JoinCooperationActivity;
import com.evlalio.jch.account.ui.LoginActivity;
import com.evlalio.jch.account.ui.MyAppointmentActivity;
import com.evlalio.jch.account.ui.MyLoveCarActivity;
import com.evlalio.jch.account.ui.OpinionFeedbackActivity;
import com.evlalio.jch.account.ui.RedPackTicketActivity;
import com.evlalio.jch.account.ui.RepairCommentActivity;
import com.evlalio.jch.account.ui.SettingActivity;
import com.evlalio.jch.account.ui.UserInfoActivity;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.util.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J12: the Me tab (tab 2 of MainActivity) with and without a token. */
public class MeFragmentTest extends AppTest {

    /**
     * Index i here pairs with index i in GUARDED_SCREENS, so both arrays must keep the same order
     * and length.
     */
    private static final int[] GUARDED = {R.id.iv_my_car, R.id.iv_my_yuyue, R.id.iv_repair_record,
            R.id.iv_setting, R.id.riv_headPic, R.id.tv_my_store, R.id.tv_my_write};
    private static final Class<?>[] GUARDED_SCREENS = {MyLoveCarActivity.class, MyAppointmentActivity.class,
            RepairCommentActivity.class, SettingActivity.class, UserInfoActivity.class,
            EnterpriseStoreActivity.class, OpinionFeedbackActivity.class};

    private MainActivity main;

    /**
     * After the tab click is idled through, searches all the fragments the manager holds for the
     * Me fragment, and fails the test if there is none.
     */
    private View openMeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bmwb_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return ((MeFragment) f).getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /**
     * Each call consumes one recorded start; a click that started nothing makes
     * getNextStartedActivity return null, and the test errors.
     */
    private String opened(View me, int id) {
        me.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedInShowsTheUserAndOpensEachRow() {
        logIn("13900000000");
        View me = openMeTab();
        TextView name = me.findViewById(R.id.tv_name);
        // The name arrives asynchronously, so it is awaited; the phone is then read directly.
        waitFor(() -> "张伟".equals(name.getText().toString()));
        assertEquals("13900000000", ((TextView) me.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.tv_login).getVisibility());

        for (int i = 0; i < GUARDED.length; i++) {
            assertEquals(GUARDED_SCREENS[i].getName(), opened(me, GUARDED[i]));
        }
        // The join and red-pack rows open their screens, while repair monitor only shows a toast.
        assertEquals(JoinCooperationActivity.class.getName(), opened(me, R.id.tv_my_join));
        assertEquals(RedPackTicketActivity.class.getName(), opened(me, R.id.tv_red_pack));
        me.findViewById(R.id.tv_repair_monitor).performClick();
        assertEquals("维修监督", latestToast());
    }

    @Test
    public void withoutTokenTheGuardedRowsOpenLogin() {
        View me = openMeTab();
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.INVISIBLE, me.findViewById(R.id.tv_name).getVisibility());
        for (int id : GUARDED) {
            assertEquals(LoginActivity.class.getName(), opened(me, id));
        }
        assertEquals(LoginActivity.class.getName(), opened(me, R.id.tv_login));
        // The red-pack row is not guarded and opens its screen even without a token.
        assertEquals(RedPackTicketActivity.class.getName(), opened(me, R.id.tv_red_pack));
    }

    @Test
    public void expiredTokenResetsTheTab() {
        // A token the backend does not accept; opening the tab is expected to clear it and show
        // the login state.
        SharedPrefUtil.putString(RuntimeEnvironment.getApplication(), AppConstants.TOKEN_KEY, "expired");
        View me = openMeTab();
        waitFor(() -> me.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
        // With the stored token emptied, the guarded rows fall back to LoginActivity.
        assertEquals("", SharedPrefUtil.getString(main, "token"));
        assertEquals(LoginActivity.class.getName(), opened(me, R.id.iv_my_car));
    }
}
