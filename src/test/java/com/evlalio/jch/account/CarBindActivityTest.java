/*
 * Tests CarBindActivity through CarTest's helpers. The first test enters the plate through the
 * plate keyboard and the last six VIN characters, binds, and checks that the server made the car
 * the user's default. The second walks the input checks in the order the screen applies them. It
 * then covers the server's 600, when the car is taken, and 404, when nothing matches. A 404 offers
 * FinishWriteCarInfoActivity, whose OK result also closes the bind screen with OK.
 */
package com.evlalio.jch.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.CarBindActivity;
import com.evlalio.jch.account.ui.FinishWriteCarInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** J20 bind a car by plate and the VIN's last 6: its checks, 200, 600 and 404. */
public class CarBindActivityTest extends CarTest {

    @Test
    public void bindsByPlateKeyboardAndVinTail() throws Exception {
        String token = logIn("13800000011");
        CarBindActivity activity = Robolectric.buildActivity(CarBindActivity.class).setup().get();
        // The info icon opens a dialog about the VIN, which is confirmed away before typing.
        tap(activity.findViewById(R.id.iv_vin_more_info));
        assertEquals(R.id.tv_confirm, dialog().findViewById(R.id.tv_confirm).getId());
        assertTrue(dialog().isShowing());
        tap(dialog().findViewById(R.id.tv_confirm));

        EditText plate = activity.findViewById(R.id.et_car_no);
        // typePlate types through the screen's own plate keyboard, not setText.
        typePlate(activity, plate, "粤B12345");
        assertEquals("粤B12345", plate.getText().toString());
        ((EditText) activity.findViewById(R.id.et_car_frame_code)).setText("184321");
        tap(activity.findViewById(R.id.bt_bind_now));
        waitFor(activity::isFinishing);
        assertEquals("绑定成功", latestToast());
        // RESULT_OK tells the calling screen that the user's cars changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // the user's first car is his default
        JsonObject car = api("app/vehicle/list", token, null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("V1001", car.get("vehicleId").getAsString());
        // isDef "1" marks the default car, as this is the user's only one.
        assertEquals("1", car.get("isDef").getAsString());
    }

    @Test
    public void checksInOrderThen600And404() {
        logIn("13800000012");
        CarBindActivity activity = Robolectric.buildActivity(CarBindActivity.class).setup().get();
        EditText plate = activity.findViewById(R.id.et_car_no);
        EditText vin = activity.findViewById(R.id.et_car_frame_code);
        tap(activity.findViewById(R.id.bt_bind_now));
        assertEquals("车牌号不能为空", latestToast());
        // One character short of a valid plate.
        plate.setText("粤B1234");
        tap(activity.findViewById(R.id.bt_bind_now));
        assertEquals("请输入正确的车牌号", latestToast());
        // This eight-character form passes the plate check, so the next check is the VIN.
        plate.setText("粤BD12345");
        tap(activity.findViewById(R.id.bt_bind_now));
        assertEquals("车架号不能为空", latestToast());
        // Five digits, one short of the required six.
        vin.setText("23456");
        tap(activity.findViewById(R.id.bt_bind_now));
        assertEquals("请输入车架号最后6位数", latestToast());

        // 粤A66666 belongs to the seed user: 600
        plate.setText("粤A66666");
        // A matching VIN tail for the seed user's car, so only the server's ownership check
        // refuses it; the screen stays open.
        vin.setText("066666");
        tap(activity.findViewById(R.id.bt_bind_now));
        waitFor(() -> "车辆已被绑定".equals(latestToast()));
        assertTrue(!activity.isFinishing());

        // a wrong VIN tail: 404 offers to add the car with its details
        plate.setText("粤B12345");
        vin.setText("000000");
        tap(activity.findViewById(R.id.bt_bind_now));
        waitFor(() -> dialog() != null && dialog().isShowing());
        tap(dialog().findViewById(R.id.tv_confirm));
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult add = screen.getNextStartedActivityForResult();
        assertEquals(FinishWriteCarInfoActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals("粤B12345", add.intent.getStringExtra("carNo"));
        // The add screen is started for a result with request code 400, which is how its answer
        // finds this screen.
        assertEquals(400, add.requestCode);
        // the car added there closes this screen with OK too
        screen.receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
    }
}
