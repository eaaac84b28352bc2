/*
 * Covers the my-cars list: plates and default ticks read from laid-out rows, moving the default,
 * unbinding after a confirm, and the screens a row, its edit button and the add button start with
 * request code 400. An OK answer from such a screen triggers a list reload, which is checked both
 * failing, with the network-error view shown, and succeeding.
 */
package com.evlalio.jch.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.CarBindActivity;
import com.evlalio.jch.account.ui.CarDetailActivity;
import com.evlalio.jch.account.ui.EditCarInfoActivity;
import com.evlalio.jch.account.ui.MyLoveCarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** J19 my cars: the list with its default tick, set default, unbind, open detail, edit and bind. */
public class MyLoveCarActivityTest extends CarTest {

    static String plate(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.tv_car_no)).getText().toString();
    }

    static boolean ticked(RecyclerView list, int i) {
        ImageView tick = row(list, i).findViewById(R.id.iv_default_car_check);
        // A row counts as ticked when its image was created from icon_default_car_check, the
        // resource id Robolectric's drawable shadow keeps.
        return shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.icon_default_car_check;
    }

    /** A refused car list shows its message and takes the loader away. */
    @Test
    public void refusedListClosesTheLoader() {
        logIn("13900000000");
        // The list reply is set up to fail with 500 and this message, which the toast must show
        // while the loader is hidden.
        backend.failNext("app/vehicle/list", 500, "系统繁忙,请稍后再试");
        MyLoveCarActivity activity = Robolectric.buildActivity(MyLoveCarActivity.class).setup().get();
        waitFor(() -> "系统繁忙,请稍后再试".equals(latestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void listSetDefaultUnbindAndOpenScreens() {
        String token = logIn("13900000000");
        // Binding 粤B12345 adds a second car after the user's 粤A66666, which is first and default.
        assertEquals(200, bind(token, "粤B12345", "184321"));
        MyLoveCarActivity activity = Robolectric.buildActivity(MyLoveCarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_my_love_car);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("粤A66666", plate(list, 0));
        assertEquals("车辆识别代号:LSVAM4187C2184321",
                ((TextView) row(list, 1).findViewById(R.id.tv_car_unique_no)).getText().toString());
        assertEquals(true, ticked(list, 0));
        assertEquals(false, ticked(list, 1));

        // set default: the tick moves after the reload, and the backend holds it
        tap(row(list, 1).findViewById(R.id.cl_default_car));
        // Tapping row 1's default area moves the tick once the list reloads, and car 1 then has
        // isDef "1".
        waitFor(() -> ticked(list, 1));
        assertEquals(false, ticked(list, 0));
        assertEquals("1", api("app/vehicle/list", token, null).getAsJsonArray("data").get(1)
                .getAsJsonObject().get("isDef").getAsString());

        // unbind asks first, then the list reloads without the car
        tap(row(list, 0).findViewById(R.id.cl_relieve_bind_car));
        assertEquals("将要解除粤A66666的绑定",
                ((TextView) dialog().findViewById(R.id.tv_operation_tips)).getText().toString());
        tap(dialog().findViewById(R.id.tv_confirm));
        // Unbinding the first car leaves one row, the bound 粤B12345 with id V1001.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("粤B12345", plate(list, 0));

        ShadowActivity screen = shadowOf(activity);
        tap(row(list, 0));
        ShadowActivity.IntentForResult detail = screen.getNextStartedActivityForResult();
        assertEquals(CarDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("V1001", detail.intent.getStringExtra("carId"));
        assertEquals(400, detail.requestCode);
        tap(row(list, 0).findViewById(R.id.cl_edit_car));
        ShadowActivity.IntentForResult edit = screen.getNextStartedActivityForResult();
        assertEquals(EditCarInfoActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("V1001", edit.intent.getStringExtra("carId"));
        assertEquals(400, edit.requestCode);
        tap(activity.findViewById(R.id.iv_nav_right));
        ShadowActivity.IntentForResult add = screen.getNextStartedActivityForResult();
        assertEquals(CarBindActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(400, add.requestCode);

        // a reload that fails shows the network-error view; the next one that succeeds hides it
        backend.breakNext("app/vehicle/list");
        // With the list call broken, the edit screen's OK result triggers a reload that fails,
        // shown by the net-error view.
        screen.receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> activity.findViewById(R.id.ll_net_error).getVisibility() == View.VISIBLE);
        // a screen opened with 400 that answers OK reloads the list
        assertEquals(200, bind(token, "粤B56789", "056789"));
        // A car is bound before the add screen's OK result, so the reload lists two cars with the
        // new one last and hides the error view.
        screen.receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("粤B56789", plate(list, 1));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_net_error).getVisibility());
    }
}
