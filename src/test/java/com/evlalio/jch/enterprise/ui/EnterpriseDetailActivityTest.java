/*
 * Tests EnterpriseDetailActivity against enterprises the backend serves: E1001 with full data,
 * E1003 with no phone, brands or comments, and E1004 with other service hours. They cover the info
 * header, brand list, intro and comment tabs, a failed comment page and its retry, the favourite
 * toggle and booking gated on login, and the call and map dialogs. The tall screen qualifier lets
 * the lists lay out more rows at once. The helpers are package-static, and pause must come between
 * two clicks on the same view in quick succession.
 */
package com.evlalio.jch.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.AppointmentProtectActivity;
import com.evlalio.jch.account.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** J9 enterprise detail (EnterpriseDetailActivity with its intro and comments tabs). */
@Config(qualifiers = "w360dp-h1800dp")
public class EnterpriseDetailActivityTest extends AppTest {

    static EnterpriseDetailActivity open(String enterpriseId) {
        // The distance extra is shown as given, as the 1.23KM check shows.
        Intent intent = new Intent().putExtra("enterpriseId", enterpriseId).putExtra("distance", "1.23KM");
        EnterpriseDetailActivity detail = Robolectric.buildActivity(EnterpriseDetailActivity.class, intent).setup().get();
        // A non-empty name means the detail request has returned and the header is filled.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_enterprise_name)).length() > 0);
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int icon(Activity activity) {
        // The favourite icon is told apart by the resource its drawable was created from:
        // icon_store or icon_store_select.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_nav_right)).getDrawable()).getCreatedFromResId();
    }

    /** Lets the click guard's 200 ms (wall clock) pass before the same view is clicked again. */
    static void pause() {
        // 250 ms leaves a margin over the 200 ms guard.
        settle(250);
    }

    @Test
    public void showsInfoBrandsIntroAndComments() {
        EnterpriseDetailActivity detail = open("E1001");
        assertEquals("车之家汽车维修服务中心", text(detail, R.id.tv_enterprise_name));
        assertEquals("深圳市福田区深南大道6008号", text(detail, R.id.tv_location));
        assertEquals("服务时间: 08:30-18:00", text(detail, R.id.tv_service_time));
        assertEquals("4.8分", text(detail, R.id.tv_enterprise_score));
        assertEquals("1.23KM", text(detail, R.id.tv_distance));
        assertEquals(Arrays.asList("大众", "丰田", "本田"), texts(detail.findViewById(R.id.rv_band)));
        assertEquals(R.drawable.icon_store, icon(detail));
        ImageView picture = detail.findViewById(R.id.iv_enterprise_detail);
        waitFor(() -> picture.getDrawable() != null);
        // The first text in the view pager is the intro tab's content.
        assertTrue(texts(detail.findViewById(R.id.vp_enterprise)).get(0).startsWith("车之家汽车维修服务中心成立于2008年"));

        TabLayout tabs = detail.findViewById(R.id.tl_enterprise_info);
        assertEquals("商家简介", tabs.getTabAt(0).getText().toString());
        assertEquals("服务评价", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Comments are loaded only when the second tab is selected, hence the wait.
        waitFor(() -> texts(detail.findViewById(R.id.rv_comment)).contains("李明"));
        assertTrue(texts(detail.findViewById(R.id.rv_comment)).containsAll(Arrays.asList("陈静", "黄志强", "保养细致，等待时间稍长。")));
    }

    /** A later page of comments that fails shows the retry footer; a tap asks that page again. */
    @Test
    public void failedCommentPageIsAskedAgainOnTap() {
        EnterpriseDetailActivity detail = open("E1001");
        ((TabLayout) detail.findViewById(R.id.tl_enterprise_info)).getTabAt(1).select();
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        waitFor(() -> texts(comments).contains("李明"));
        // Only the next comments request fails, which is the page-2 request triggered by the
        // scroll below.
        backend.failNext("app/enterprise/comments", 500, "系统繁忙,请稍后再试");
        settle(100);
        // Scrolling to the last item triggers loading the next page.
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(comments).contains("加载失败，请点我重试"));
        assertEquals("系统繁忙,请稍后再试", latestToast());
        // The last child is the retry footer; tapping it requests the failed page again.
        comments.getChildAt(comments.getChildCount() - 1).performClick();
        waitFor(() -> texts(comments).contains("没有更多数据"));
        // The retried request asks for page 2 again, and the end footer shows there are no further
        // comments.
        assertEquals("2", backend.lastBody("app/enterprise/comments").get("page").getAsString());
    }

    @Test
    public void emptyPhoneBrandsCommentsAndHours() {
        EnterpriseDetailActivity detail = open("E1003");
        // With no brands the all-brands label shows and the list is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_all_band).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rv_band).getVisibility());
        ((TabLayout) detail.findViewById(R.id.tl_enterprise_info)).getTabAt(1).select();
        waitFor(() -> detail.findViewById(R.id.tv_no_comment).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.iv_tel_call).performClick();
        // With no phone the tap shows a toast instead of the call dialog.
        assertEquals("该企业没有联系电话", latestToast());

        assertEquals("服务时间: 08:00-22:00", text(open("E1004"), R.id.tv_service_time));
    }

    @Test
    public void favouriteAndBookingNeedTokenAndFavouriteToggles() {
        EnterpriseDetailActivity detail = open("E1001");
        // Without a token both the favourite icon and the booking button send the user to
        // LoginActivity.
        detail.findViewById(R.id.iv_nav_right).performClick();
        assertEquals("请先登录", latestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.bt_book_right_now).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        logIn("13900000000");
        EnterpriseDetailActivity followed = open("E1001");
        // This user already follows E1001, so the icon starts selected.
        assertEquals(R.drawable.icon_store_select, icon(followed));
        View star = followed.findViewById(R.id.iv_nav_right);
        star.performClick();
        waitFor(() -> "取消收藏成功".equals(latestToast()));
        assertEquals(R.drawable.icon_store, icon(followed));
        // RESULT_OK is set when the favourite changes, so the screen that opened the detail can
        // refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(followed).getResultCode());
        assertEquals(0, backend.user("13900000000").getAsJsonArray("follows").size());
        // The same star is clicked again, so the guard interval has to pass first.
        pause();
        star.performClick();
        waitFor(() -> "收藏成功".equals(latestToast()));
        assertEquals(R.drawable.icon_store_select, icon(followed));
        assertEquals("[\"E1001\"]", backend.user("13900000000").getAsJsonArray("follows").toString());

        followed.findViewById(R.id.bt_book_right_now).performClick();
        Intent book = shadowOf(followed).getNextStartedActivity();
        assertEquals(AppointmentProtectActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("E1001", book.getStringExtra("enterpriseId"));
    }

    @Test
    public void phoneAsksToCallAndMapOffersInstalledApps() {
        EnterpriseDetailActivity detail = open("E1001");
        View call = detail.findViewById(R.id.iv_tel_call);
        call.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("0755-83561234", ((TextView) ask.findViewById(R.id.tv_operation_tips)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        // Without the permissions they are asked for and nothing is dialled.
        assertTrue(Arrays.asList(shadowOf(detail).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CALL_PHONE));
        // Without the permissions, no call intent is started.
        assertTrue(!Intent.ACTION_CALL.equals(shadowOf(detail).getNextStartedActivity().getAction()));
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pause();
        call.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0755-83561234", dial.getDataString());

        View map = detail.findViewById(R.id.iv_map_road);
        map.performClick();
        Dialog maps = ShadowDialog.getLatestDialog();
        // The map dialog lists three apps first; subList takes just those entries.
        assertEquals(Arrays.asList("高德地图", "百度地图", "腾讯地图"), texts(maps.findViewById(R.id.tv_gaode).getRootView()).subList(0, 3));
        maps.findViewById(R.id.tv_gaode).performClick();
        // An app that is not installed gives a toast and the dialog is dismissed.
        assertEquals("尚未安装高德地图", latestToast());
        assertTrue(!maps.isShowing());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        // Registering the package with the shadow PackageManager makes the app count as installed.
        shadowOf(detail.getPackageManager()).installPackage(baidu);
        pause();
        map.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_baidu).performClick();
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        // The route URI carries E1001's coordinates as the destination.
        assertTrue(route.getDataString(), route.getDataString().startsWith("baidumap://map/direction?destination=latlng:22.541,114.058|name:"));
    }
}
