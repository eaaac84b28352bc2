/*
 * Robolectric tests drive SettingActivity through its rows: logging out, clearing the cache,
 * calling customer service, opening the about page and checking for a new version. Each test first
 * signs in with logIn, then builds activities and clicks their views. It answers any
 * OperationConfirmDialog through confirm and checks the outcome in toasts, shared preferences,
 * started intents or services, and the backend object. confirm reads whichever dialog was shown
 * last, so each call has to come straight after the click that opens its dialog.
 */
package com.evlalio.jch.account.ui;

import static com.evlalio.jch.account.ui.LoginActivityTest.click;
import static com.evlalio.jch.account.ui.LoginActivityTest.fetch;
import static com.evlalio.jch.account.ui.LoginActivityTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;
import com.evlalio.jch.util.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** J15-J18 from Settings: log out, clear the cache, call customer service, about us, the version row. */
public class SettingActivityTest extends AppTest {

    /**
     * Builds SettingActivity with no intent, through create, start and resume, for the tests that
     * do not need to reach it from the Me tab.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Confirms the shown OperationConfirmDialog after checking its text and button. */
    private static void confirm(String tips, String button) {
        // The latest dialog is the one opened by the preceding click, so any other dialog shown in
        // between would make these text checks fail; the click on the confirm view runs the
        // dialog's action on the test thread.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tips, ((TextView) dialog.findViewById(R.id.tv_operation_tips)).getText().toString());
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        assertEquals(button, confirm.getText().toString());
        confirm.performClick();
    }

    @Test
    public void logOutFromMeResetsTheTab() throws Exception {
        // Keeps the token from logIn so it can be written back after logout, to show that the
        // backend no longer accepts it.
        String token = logIn("13900000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bmwb_me).performClick();
        View me = meTab(main).getView();
        TextView phone = me.findViewById(R.id.tv_phone);
        // The Me tab fills in the phone only after its user request returns, so the test waits for
        // it before going on.
        waitFor(() -> "13900000000".equals(phone.getText().toString()));
        me.findViewById(R.id.iv_setting).performClick();
        // Builds SettingActivity from the intent the Me tab actually started, so the screen gets
        // whatever extras that navigation passes.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        setting.findViewById(R.id.bt_logout).performClick();
        confirm("确定退出登录吗?", "退出");
        // Logout finishes the screen only after the confirm action has completed, hence the wait
        // before the checks below.
        waitFor(setting::isFinishing);
        assertEquals("退出成功", latestToast());
        assertEquals("", SharedPrefUtil.getString(setting, "token"));
        // The Me tab in main is still alive, so the login prompt and the blank phone show that
        // logout also reaches that tab.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        assertEquals("", phone.getText().toString());
        // the stand-in no longer knows the token
        SharedPrefUtil.putString(setting, "token", token);
        // The old token is back in prefs here, so the expired-token toast and finish can only come
        // from the backend rejecting it.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(info::isFinishing);
        assertEquals("Token过期", latestToast());
    }

    @Test
    public void clearCacheShowsTheNewSize() throws Exception {
        logIn("13900000000");
        // A 3000-byte file inside a subdirectory makes the shown size non-zero and checks that
        // clearing goes into subdirectories.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old/page.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3000]);
        SettingActivity setting = open();
        TextView size = setting.findViewById(R.id.tv_cash_size);
        assertNotEquals("0B", size.getText().toString());

        setting.findViewById(R.id.cl_clean_cash).performClick();
        confirm("确定清除本地缓存?", "确定");
        // No wait is needed: clearing the files and refreshing the label both happen within the
        // confirm click.
        assertEquals("0B", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void callServiceAsksPermissionThenCalls() {
        logIn("13900000000");
        SettingActivity setting = open();
        setting.findViewById(R.id.cl_service_phone).performClick();
        confirm("0000-12345678", "呼叫");
        // Without CALL_PHONE the confirm asks for it with request code 100 and places no call.
        assertEquals(100, shadowOf(setting).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
        // Drops anything recorded so far, so the next getNextStartedActivity below returns the
        // call intent from the second pass.
        shadowOf(setting).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(setting.findViewById(R.id.cl_service_phone));
        confirm("0000-12345678", "呼叫");
        Intent call = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled data differs from the number shown in the dialog, so the two come from
        // separate values.
        assertEquals("tel:123456", call.getDataString());
    }

    @Test
    public void aboutUsShowsTheStandInPage() throws Exception {
        logIn("13900000000");
        SettingActivity setting = open();
        setting.findViewById(R.id.cl_about_us).performClick();
        // ShadowWebView only records the URL it was asked to load, so fetch downloads that URL
        // from the backend to check the page content.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) about.findViewById(R.id.wv_about_us)).getLastLoadedUrl();
        assertEquals(backend.url() + "aboutUs.html", url);
        assertTrue(fetch(url).contains("关于我们"));
    }

    @Test
    public void versionRowOffersTheNewVersion() {
        logIn("13900000000");
        backend.publishVersion(311, false);
        SettingActivity setting = open();
        setting.findViewById(R.id.cl_current_version).performClick();
        // The version check is asynchronous; the new-version label becoming visible means the
        // backend reported version 311.
        waitFor(() -> setting.findViewById(R.id.tv_find_new_version).getVisibility() == View.VISIBLE);
        confirm("是否更新版本?", "更新");
        // Updating starts a service rather than an activity; the URL is built from the published
        // number, so 311 gives download/jch-311.apk.
        Intent download = shadowOf(setting).getNextStartedService();
        assertEquals(backend.url() + "download/jch-311.apk", download.getStringExtra("appDownloadUrl"));
    }
}
