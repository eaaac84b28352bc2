/*
 * Tests changing the bound phone. The first test walks UserInfoActivity to
 * CurrentBindPhoneActivity, which starts UpdateBindPhoneActivity for a result with code 300. It
 * fills the new number and the captcha the backend issued, then hands RESULT_OK back by hand and
 * checks that the profile screen and the Me tab both show the new number. The second test trips
 * each check in the order the activity runs them: an empty phone, an invalid phone, a failed
 * captcha send, an empty code and a wrong code.
 */
package com.evlalio.jch.account.ui;

import static com.evlalio.jch.account.ui.LoginActivityTest.click;
import static com.evlalio.jch.account.ui.LoginActivityTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** J14: changing the bound phone from the profile, with the captcha of the new number. */
public class UpdateBindPhoneActivityTest extends AppTest {

    @Test
    public void changePhoneReachesProfileAndMe() {
        logIn("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bmwb_me).performClick();
        View me = meTab(main).getView();
        me.findViewById(R.id.riv_headPic).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView infoPhone = info.findViewById(R.id.tv_phone);
        // UserInfoActivity fills the phone from its own request, so the test waits for it before
        // opening the bind row.
        waitFor(() -> "13800138000".equals(infoPhone.getText().toString()));

        info.findViewById(R.id.cl_bind_phone).performClick();
        CurrentBindPhoneActivity current = Robolectric.buildActivity(CurrentBindPhoneActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("13800138000", ((TextView) current.findViewById(R.id.tv_phone)).getText().toString());
        current.findViewById(R.id.bt_update).performClick();
        ShadowActivity.IntentForResult request = shadowOf(current).getNextStartedActivityForResult();
        // 300 is the request code that CurrentBindPhoneActivity uses for the change screen,
        // checked before the result is fed back under the same intent.
        assertEquals(300, request.requestCode);

        UpdateBindPhoneActivity update = Robolectric.buildActivity(UpdateBindPhoneActivity.class, request.intent).setup().get();
        ((EditText) update.findViewById(R.id.et_phone)).setText("13700137000");
        update.findViewById(R.id.tv_get_code).performClick();
        TextView getCode = update.findViewById(R.id.tv_get_code);
        // The countdown text on the get-code view only appears once the send succeeded, so after
        // this the backend holds a captcha for the new number.
        waitFor(() -> getCode.getText().toString().endsWith("s后重新获取"));
        ((EditText) update.findViewById(R.id.et_code)).setText(backend.captcha("13700137000"));
        update.findViewById(R.id.bt_sure).performClick();
        waitFor(update::isFinishing);
        assertEquals("更换成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        // The backend now keys the user by the new number.
        assertNotNull(backend.user("13700137000"));

        // Robolectric does not deliver results between activities, so the result is passed in by
        // hand; CurrentBindPhoneActivity finishes on RESULT_OK.
        shadowOf(current).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(current.isFinishing());
        // Neither UserInfoActivity nor the Me tab was recreated, so these waits show the change
        // reaches both while they stay open.
        waitFor(() -> "13700137000".equals(infoPhone.getText().toString()));
        TextView mePhone = me.findViewById(R.id.tv_phone);
        waitFor(() -> "13700137000".equals(mePhone.getText().toString()));
    }

    @Test
    public void phoneAndCaptchaAreChecked() {
        logIn("13800138000");
        UpdateBindPhoneActivity update = Robolectric.buildActivity(UpdateBindPhoneActivity.class).setup().get();
        EditText phone = update.findViewById(R.id.et_phone);
        View sure = update.findViewById(R.id.bt_sure);
        click(sure);
        assertEquals("手机号码不能为空", latestToast());
        // Ten digits fail the format check, which runs after the empty check.
        phone.setText("1370013700");
        click(sure);
        assertEquals("请输入有效的手机号码", latestToast());
        phone.setText("13700137000");
        // failNext makes only the next captcha send return 500 with that message.
        backend.failNext("app/captcha/send", 500, "短信发送失败");
        click(update.findViewById(R.id.tv_get_code));
        waitFor(() -> "短信发送失败".equals(latestToast()));
        // After a failed send the get-code view is enabled again, so the second tap can send a new
        // captcha.
        assertTrue(update.findViewById(R.id.tv_get_code).isEnabled());
        click(update.findViewById(R.id.tv_get_code));
        waitFor(() -> backend.captcha("13700137000") != null);
        click(sure);
        assertEquals("验证码不能为空", latestToast());

        ((EditText) update.findViewById(R.id.et_code)).setText("000000".equals(backend.captcha("13700137000")) ? "111111" : "000000");
        // The code set above is chosen to differ from the real captcha: "111111" if the captcha is
        // "000000", else "000000".
        click(sure);
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(update.isFinishing());
        // A wrong code leaves the backend record under the old number untouched.
        assertEquals("13800138000", backend.user("13800138000").get("ownerMobile").getAsString());
    }
}
