/*
 * Binds a car through CarTest's bind, opens CarDetailActivity for it and compares every shown
 * field with what app/vehicle/info returns. It then unbinds through the confirm dialog and checks
 * through api that the user has no car left.
 */
package com.evlalio.jch.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.CarDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** J22 car detail: every field from app/vehicle/info, and unbind with its confirm. */
public class CarDetailActivityTest extends CarTest {

    @Test
    public void showsEveryFieldAndUnbinds() {
        String token = logIn("13800000015");
        // bind returns the server's code; 200 means the car is now this user's.
        assertEquals(200, bind(token, "粤BD12345", "123456"));
        // V1003 is the id the server holds for plate 粤BD12345.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("carId", "V1003");
        CarDetailActivity activity = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        // The fields fill only after the info request answers, so the test waits for the plate.
        waitFor(() -> text(activity, R.id.tv_car_no).length() > 0);
        assertEquals(Arrays.asList("粤BD12345", "LGXC76C40K0123456", "TZ200XSE123456", "比亚迪", "2019款 EV 超能版",
                "小型轿车", "电", "运营车辆", "440300123456", "2019-11-20", "2019-11-22"),
                shown(activity, R.id.tv_car_no, R.id.tv_car_vin_no, R.id.tv_car_engine_no, R.id.tv_car_band, R.id.tv_car_model,
                        R.id.tv_car_category, R.id.tv_car_energy, R.id.tv_car_use_category, R.id.tv_car_road_tran_no,
                        R.id.tv_car_register_date, R.id.tv_car_send_certificate_date));
        // The road transport row is shown because this car has a transport number.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_car_road_tran_no_info).getVisibility());

        tap(activity.findViewById(R.id.tv_nav_right));
        assertEquals("解除绑定后将无法查询到车辆维修\n电子健康档案信息",
                ((TextView) dialog().findViewById(R.id.tv_operation_tips)).getText().toString());
        assertEquals("解绑", ((TextView) dialog().findViewById(R.id.tv_confirm)).getText().toString());
        // The unbind runs only after this confirm.
        tap(dialog().findViewById(R.id.tv_confirm));
        waitFor(activity::isFinishing);
        assertEquals("删除成功", latestToast());
        // RESULT_OK tells the calling screen that the car list changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After the unbind, the server lists no car for this user.
        assertTrue(api("app/vehicle/list", token, null).getAsJsonArray("data").size() == 0);
    }
}
