/*
 * Both tests drive the phone-and-code login through Robolectric against the test backend. The
 * first test follows the path from MainActivity's Me tab to LoginActivity. It builds that screen
 * from the intent the tab started, logs in with the code the backend holds for the number, and
 * then rereads the Me tab view it captured beforehand. The second test feeds LoginActivity bad
 * input in a fixed order and expects one toast per step. It also follows the agreement link. The
 * static helpers meTab, click and fetch are imported by the other screen tests.
 */
package com.evlalio.jch.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;
import com.evlalio.jch.fragment.MeFragment;
import com.evlalio.jch.util.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J11: logging in with phone and SMS code, from the Me tab's login button. */
public class LoginActivityTest extends AppTest {

    @Test
    public void logInFromMeTabShowsTheUser() {
        // setup() takes the activity through create, start and resume, so its views and tabs exist
        // before the clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bmwb_me).performClick();
        // The Me tab's view is taken before login and read again after it, so the final asserts
        // prove that the tab already on screen refreshes itself.
        View me = meTab(main).getView();
        me.findViewById(R.id.tv_login).performClick();
        // Robolectric only records the started intent and does not launch the activity, so
        // LoginActivity is built by hand from this same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        login.findViewById(R.id.tv_get_code).performClick();
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // The get-code label switches to its countdown text only after the code request is
        // answered, and only then can backend.captcha return the code for this number.
        waitFor(() -> getCode.getText().toString().endsWith("s后重新获取"));
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.captcha("13800138000"));
        login.findViewById(R.id.bt_login).performClick();

        // The login screen finishes itself on success, so isFinishing serves as the sign that the
        // request is done.
        waitFor(login::isFinishing);
        assertEquals("登录成功", latestToast());
        assertFalse(SharedPrefUtil.getString(login, "token").isEmpty());
        TextView name = me.findViewById(R.id.tv_name);
        // The expected name ends with the number's last four digits: "13800138000" gives "8000".
        waitFor(() -> "车主8000".equals(name.getText().toString()));
        assertEquals("13800138000", ((TextView) me.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void phoneCodeAndAgreementAreChecked() throws Exception {
        // This screen is built without an intent, straight from the test.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);
        View getCode = login.findViewById(R.id.tv_get_code);
        View logIn = login.findViewById(R.id.bt_login);

        // Every tap goes through click, because this test taps the same views again and again, and
        // a quick second tap would fall inside the repeat-click guard.
        click(getCode);
        assertEquals("手机号码不能为空", latestToast());
        phone.setText("12345678901");
        click(getCode);
        assertEquals("请输入有效的手机号码", latestToast());
        phone.setText("13800138000");
        click(logIn);
        assertEquals("验证码不能为空", latestToast());
        click(getCode);
        // The valid number's code request must reach the backend before the code is read below.
        waitFor(() -> backend.captcha("13800138000") != null);

        // unticked: nothing is sent, so the right code stays unused
        click(login.findViewById(R.id.iv_check));
        code.setText(backend.captcha("13800138000"));
        click(logIn);
        assertEquals("请同意用户协议", latestToast());
        click(login.findViewById(R.id.iv_check));
        // Chooses a code that always differs from the real one: "111111" if the real one is
        // "000000", otherwise "000000".
        code.setText("000000".equals(backend.captcha("13800138000")) ? "111111" : "000000");
        click(logIn);
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        // A rejected code must create no user for the number and store no token.
        assertNull(backend.user("13800138000"));
        assertTrue(SharedPrefUtil.getString(login, "token").isEmpty());

        // the agreement link shows the stand-in's agreement page
        click(login.findViewById(R.id.tv_agreement));
        Intent intent = shadowOf(login).getNextStartedActivity();
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        // The WebView's last loaded URL is read from its shadow, and it must point at the
        // backend's agreement.html.
        String url = shadowOf((WebView) agreement.findViewById(R.id.wv_about_us)).getLastLoadedUrl();
        assertEquals(backend.url() + "agreement.html", url);
        // The page is fetched for real from the backend URL, so the test checks the served content
        // as well as the address.
        assertTrue(fetch(url).contains("用户服务协议"));
    }

    static MeFragment meTab(MainActivity main) {
        // Idling the main looper applies pending fragment transactions, such as the tab switch,
        // before the fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        // Thrown when no MeFragment is attached, for example when the tab was never selected.
        throw new AssertionError("no Me tab");
    }

    /** A click after the screens' 200 ms repeat-click interval, so a second tap on a view counts. */
    static void click(View view) {
        try {
            // Sleeps on the test thread, so each call adds 210 ms, which is 10 ms over the guard.
            Thread.sleep(210);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    static String fetch(String url) throws Exception {
        // Reads the whole body and decodes it as UTF-8; try-with-resources closes the stream even
        // when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
