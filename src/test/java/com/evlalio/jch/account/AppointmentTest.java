/*
 * Robolectric tests for booking maintenance, booking an inspection, and listing and opening
 * appointments, all against the Backend server that both the app and the api helper call. Each
 * test logs in, opens a screen through start or protect, and drives it with tap, row and the
 * picker and picture helpers. It then checks toasts, dialogs and started intents, and reads back
 * through api what the server stored. tap waits before clicking and idles the main looper after,
 * so clicks meant to count must go through it. row measures and lays out a list before reading a
 * child.
 */
package com.evlalio.jch.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.AppointmentCheckActivity;
import com.evlalio.jch.account.ui.AppointmentDetailActivity;
import com.evlalio.jch.account.ui.AppointmentProtectActivity;
import com.evlalio.jch.account.ui.CarBindActivity;
import com.evlalio.jch.account.ui.CarDetailActivity;
import com.evlalio.jch.account.ui.MyAppointmentActivity;
import com.evlalio.jch.account.ui.SelectCarActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** J25 book maintenance, J26 book an inspection, J27 my appointments and the appointment detail. */
public class AppointmentTest extends AppTest {
    /**
     * The seeded user who owns car V1004 with plate 粤A66666. The number serves both as the login
     * and as the booking phone number.
     */
    static final String SEED = "13900000000";

    @Test
    public void bookMaintenance() {
        String token = logIn(SEED);
        AppointmentProtectActivity a = protect();
        // Tapping the car's info opens CarDetailActivity for car V1004 without leaving the booking
        // screen.
        tap(((RecyclerView) a.findViewById(R.id.dsv_car)).getChildAt(0).findViewById(R.id.tv_car_info));
        Intent car = shadowOf(a).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("V1004", car.getStringExtra("carId"));
        // Row 2 of the service categories is 小保养, the service that the success message names.
        tap(row(a, R.id.rv_service_category, 2).findViewById(R.id.tv_cate_name));   // 小保养
        pickDateAndTime(a);
        ((EditText) a.findViewById(R.id.et_appointment_phone)).setText(SEED);
        ((EditText) a.findViewById(R.id.et_feedback_context)).setText("刹车有异响");
        // The counter shows typed length over 200; "刹车有异响" is 5 characters.
        assertEquals("5/200", text(a, R.id.tv_text_length));
        addPictures(a, 1);
        // One picture added out of 3 leaves 2 slots.
        assertEquals("可添加2张", text(a, R.id.tv_pic_add_num));

        // the picture's upload request fails: the spinner closes
        backend.breakNext("app/images/upload");
        // The first booking stops because the picture upload is broken, and the progress dialog is
        // dismissed with nothing booked.
        tap(a.findViewById(R.id.bt_book_right_now));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        // The second tap uploads again and books; the wait ends when the success dialog with
        // tv_operation_second_tips is showing.
        tap(a.findViewById(R.id.bt_book_right_now));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_operation_second_tips) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("成功预约粤A66666的小保养服务", ((TextView) success.findViewById(R.id.tv_operation_second_tips)).getText().toString());
        // Confirming opens the new order's detail and finishes the booking screen.
        success.findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Reads the stored order back with the orderId that the detail intent carries.
        JsonObject order = api("app/service/order/detail?orderId=" + next.getStringExtra("orderId"), token, null).getAsJsonObject("data");
        assertEquals("小保养", order.get("orderServiceName").getAsString());
        // orderTime is the shown date and the shown time joined by one space.
        assertEquals(text(a, R.id.tv_appointment_date) + " " + text(a, R.id.tv_appointment_time), order.get("orderTime").getAsString());
        assertEquals("刹车有异响", order.get("remark").getAsString());
        // The stored picture points into the backend's upload path, so the retried upload happened
        // before the order was placed.
        assertTrue(order.getAsJsonArray("images").get(0).getAsString().startsWith(backend.url() + "upload/"));
    }

    @Test
    public void bookingChecksInOrder() {
        String token = logIn(SEED);
        AppointmentProtectActivity a = protect();
        // Each tap on book stops at the first unmet check, so inputs are filled one at a time:
        // service, date, time, phone, then a valid phone.
        View book = a.findViewById(R.id.bt_book_right_now);
        tap(book);
        assertEquals("至少选择一项服务项目", latestToast());
        tap(row(a, R.id.rv_service_category, 0).findViewById(R.id.tv_cate_name));
        tap(book);
        assertEquals("请选择预约日期", latestToast());
        tap(a.findViewById(R.id.iv_appointment_date));
        // tv_sure confirms the picker with the value it opened on.
        a.findViewById(R.id.tv_sure).performClick();
        tap(book);
        assertEquals("请选择预约时间", latestToast());
        tap(a.findViewById(R.id.cl_appointment_time_info));
        a.findViewById(R.id.tv_sure).performClick();
        tap(book);
        assertEquals("手机号不能为空", latestToast());
        ((EditText) a.findViewById(R.id.et_appointment_phone)).setText("1390000");
        tap(book);
        assertEquals("请输入有效的手机号", latestToast());

        // the car's detail page reports a change and no car is left: the carousel empties, booking asks for a car
        tap(((RecyclerView) a.findViewById(R.id.dsv_car)).getChildAt(0).findViewById(R.id.tv_car_info));
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The car is unbound on the server before the result comes back, so the reload finds no
        // car.
        api("app/vehicle/unbind", token, "{\"vehicleId\":\"V1004\"}");
        // RESULT_OK from the car detail makes the screen reload the user's cars.
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The reload finds no car and shows a dialog. Cancelling it keeps the screen open with an
        // empty carousel.
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(texts(a.findViewById(R.id.dsv_car)).isEmpty());
        ((EditText) a.findViewById(R.id.et_appointment_phone)).setText(SEED);
        tap(book);
        // With every field valid but no car, booking shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noCarLeadsToBindScreen() {
        // A user who has no car.
        logIn("13800000021");
        AppointmentProtectActivity a = start(AppointmentProtectActivity.class, "enterpriseId", "E1001");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the no-car dialog opens CarBindActivity and closes the booking screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(CarBindActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void photoLimitAndCounter() {
        logIn(SEED);
        AppointmentProtectActivity a = protect();
        // Three pictures fill the album's limit of 3.
        addPictures(a, 3);
        assertEquals("可添加0张", text(a, R.id.tv_pic_add_num));
        // Row 0 stays the add cell; once the limit is reached, tapping it only shows a toast.
        tap(row(a, R.id.rv_feedback_pic, 0).findViewById(R.id.iv_add_pic));
        assertEquals("图片已达上限", latestToast());
        // Deleting the picture in row 1 leaves two pictures plus the add cell, hence 3 items and
        // "可添加1张".
        tap(row(a, R.id.rv_feedback_pic, 1).findViewById(R.id.iv_pic_del));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_feedback_pic)).getAdapter().getItemCount());
        assertEquals("可添加1张", text(a, R.id.tv_pic_add_num));
    }

    @Test
    public void bookInspection() {
        String token = logIn(SEED);
        AppointmentProtectActivity protect = protect();
        // The right nav button opens the inspection screen for the same enterprise.
        tap(protect.findViewById(R.id.tv_nav_right));
        Intent intent = shadowOf(protect).getNextStartedActivity();
        assertEquals("E1001", intent.getStringExtra("enterpriseId"));
        AppointmentCheckActivity a = Robolectric.buildActivity(AppointmentCheckActivity.class, intent).setup().get();
        tap(a.findViewById(R.id.tv_nav_right));
        // Submitting without a brand is refused first.
        assertEquals("请选择车辆品牌", latestToast());

        tap(a.findViewById(R.id.cl_car_brand_info));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectCarActivity.class.getName(), pick.getComponent().getClassName());
        // Hands back a brand as SelectCarActivity would, which makes the screen load that brand's
        // series and models into a dialog.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectCar", "大众").putExtra("brandId", "B01"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_car_model) != null);
        RecyclerView models = ShadowDialog.getLatestDialog().findViewById(R.id.rv_car_model);
        row(models, 0).performClick();            // the series opens
        row(models, 1).performClick();            // its first model
        // Keeps the chosen model so the stored vehicleModel can be checked against it.
        String model = text(a, R.id.tv_car_mode);
        assertTrue(!model.isEmpty());
        pickDateAndTime(a);
        ((EditText) a.findViewById(R.id.et_appointment_phone)).setText(SEED);
        tap(a.findViewById(R.id.tv_nav_right));
        // A successful booking finishes the screen and shows a toast.
        waitFor(a::isFinishing);
        assertEquals("预约成功", latestToast());

        // The new order is the first entry of page 1; orderType 1 marks it as an inspection.
        JsonObject mine = api("app/service/order/mine", token, "{\"page\":\"1\",\"limit\":\"10\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, mine.get("orderType").getAsInt());
        JsonObject order = api("app/service/order/detail?orderId=" + mine.get("orderId").getAsString(), token, null).getAsJsonObject("data");
        // vehicleModel is stored as the brand and the model joined by a space.
        assertEquals("大众 " + model, order.get("vehicleModel").getAsString());
    }

    @Test
    public void myAppointmentsTellMaintenanceFromInspection() {
        String token = logIn(SEED);
        // Books one maintenance (wxby) and one inspection (jc) straight through the API, the
        // inspection with one picture.
        api("app/service/order/wxby", token, "{\"vehicleId\":\"V1004\",\"enterpriseId\":\"E1001\",\"orderTime\":\"2030-01-02 09:30\","
                + "\"orderMobile\":\"" + SEED + "\",\"remark\":\"换机油\",\"serviceList\":[{\"serCatId\":\"C201\",\"catName\":\"小保养\"}]}");
        api("app/service/order/jc", token, "{\"vehicleBrand\":\"大众\",\"vehicleModel\":\"朗逸\",\"enterpriseId\":\"E1005\","
                + "\"orderTime\":\"2030-01-03 10:00\",\"orderMobile\":\"" + SEED + "\",\"remark\":\"年检\",\"images\":[\"" + backend.url() + "img/x.png\"]}");
        MyAppointmentActivity list = start(MyAppointmentActivity.class, null, null);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv_my_appointment)).getAdapter().getItemCount() == 2);
        // The inspection, booked second and for the later time, is row 0.
        View inspection = row(list, R.id.rv_my_appointment, 0);
        View maintenance = row(list, R.id.rv_my_appointment, 1);
        assertTrue(texts(inspection).containsAll(Arrays.asList("预约时间: 2030-01-03 10:00", "预约项目: 预约检测", "已预约")));
        assertTrue(texts(maintenance).containsAll(Arrays.asList("预约时间: 2030-01-02 09:30", "预约项目: 小保养", "已预约")));

        maintenance.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        AppointmentDetailActivity d = Robolectric.buildActivity(AppointmentDetailActivity.class, detail).setup().get();
        waitFor(() -> !text(d, R.id.tv_order_time).isEmpty());
        assertEquals("小保养", text(d, R.id.tv_order_project));
        assertEquals("已预约", text(d, R.id.tv_order_state));
        assertEquals("换机油", text(d, R.id.tv_msg));
        // The maintenance order uses the seed car, whose model contains 本田.
        assertTrue(text(d, R.id.tv_car_model).contains("本田"));
        // An order without pictures hides the picture list.
        assertEquals(View.GONE, d.findViewById(R.id.rv_msg_pic).getVisibility());

        inspection.performClick();
        // The maintenance intent was already taken, so the list's next started intent is the
        // inspection detail.
        AppointmentDetailActivity d2 = Robolectric.buildActivity(AppointmentDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> !text(d2, R.id.tv_order_time).isEmpty());
        assertEquals("预约检测", text(d2, R.id.tv_order_project));
        assertEquals("大众 朗逸", text(d2, R.id.tv_car_model));
        // The inspection's single picture fills one row and makes the list visible.
        assertEquals(1, ((RecyclerView) d2.findViewById(R.id.rv_msg_pic)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, d2.findViewById(R.id.rv_msg_pic).getVisibility());
    }

    /** A later page that fails keeps the rows shown, and its load-more row asks that page again on a tap. */
    @Test
    public void failedLaterPageIsAskedAgain() {
        String token = logIn(SEED);
        // 21 orders, one more than the first page's 20 rows, so page 2 holds a single order.
        for (int i = 0; i < 21; i++) {
            api("app/service/order/wxby", token, "{\"vehicleId\":\"V1004\",\"enterpriseId\":\"E1001\",\"orderTime\":\"2030-01-02 09:30\","
                    + "\"orderMobile\":\"" + SEED + "\",\"serviceList\":[{\"serCatId\":\"C201\",\"catName\":\"小保养\"}]}");
        }
        MyAppointmentActivity list = start(MyAppointmentActivity.class, null, null);
        RecyclerView rows = list.findViewById(R.id.rv_my_appointment);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // page 2 refused, then broken, then served
        backend.failNext("app/service/order/mine", 500, "系统繁忙,请稍后再试");
        rows.scrollToPosition(20);
        // The server's 500 on page 2 keeps the 20 rows and turns the load-more row at position 20
        // into the retry text.
        waitFor(() -> texts(rows).contains("加载失败，请点我重试"));
        backend.breakNext("app/service/order/mine");
        // Records the call count so the wait below can tell that a new request was sent.
        int asked = backend.calls("app/service/order/mine");
        tap(rows.findViewHolderForAdapterPosition(20).itemView);
        // The broken request reaches the server, and the row shows the retry text again.
        waitFor(() -> backend.calls("app/service/order/mine") > asked && texts(rows).contains("加载失败，请点我重试"));
        tap(rows.findViewHolderForAdapterPosition(20).itemView);
        // 21 orders plus the trailing load-more row.
        waitFor(() -> rows.getAdapter().getItemCount() == 21 + 1);
    }

    /** A refused first page of my appointments shows its message and takes the loader away. */
    @Test
    public void refusedFirstPageClosesTheLoader() {
        logIn(SEED);
        backend.failNext("app/service/order/mine", 500, "系统繁忙,请稍后再试");
        MyAppointmentActivity list = start(MyAppointmentActivity.class, null, null);
        waitFor(() -> "系统繁忙,请稍后再试".equals(latestToast()));
        // The refused page's message shows as a toast, and the loading view is hidden rather than
        // left spinning.
        assertEquals(View.GONE, list.findViewById(R.id.rl_loading).getVisibility());
    }

    // ---- helpers ----

    /** The maintenance screen of E1001 for a user with a car, its services and car loaded. */
    AppointmentProtectActivity protect() {
        AppointmentProtectActivity a = start(AppointmentProtectActivity.class, "enterpriseId", "E1001");
        // Waits for 5 service categories and for the car 粤A66666, both loaded from the server, so
        // callers can tap them at once.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_service_category)).getAdapter().getItemCount() == 5
                && texts(a.findViewById(R.id.dsv_car)).contains("粤A66666"));
        return a;
    }

    /**
     * A null key means no extra, as the list screen needs. setup runs the activity up to resumed.
     */
    static <T extends Activity> T start(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Today and the current time through the two pickers, as the user confirms them. */
    static void pickDateAndTime(Activity a) {
        // The date picker comes first; the test expects tv_sure to belong to whichever picker is
        // open.
        tap(a.findViewById(R.id.iv_appointment_date));
        a.findViewById(R.id.tv_sure).performClick();
        tap(a.findViewById(R.id.cl_appointment_time_info));
        a.findViewById(R.id.tv_sure).performClick();
    }

    /** The add button, the dialog's album entry, and the pictures as the album hands them back. */
    static void addPictures(Activity a, int count) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(row(a, R.id.rv_feedback_pic, 0).findViewById(R.id.iv_add_pic));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPhotoAlbum).performClick();
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        // With no pictures added yet, the album is asked for up to 3.
        assertEquals(3, album.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        // The album's answer is the select_result list of file paths made by pictures.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", pictures(count)));
        // Idles the looper so the list and the counter reflect the returned pictures before the
        // caller checks them.
        idle();
    }

    /**
     * Writes count small PNG files named pic0.png, pic1.png and so on into the cache directory,
     * overwriting earlier ones, and returns their absolute paths.
     */
    static ArrayList<String> pictures(int count) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Each index gets a slightly different colour.
            bitmap.eraseColor(0xFF3366CC + i);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                // Any write failure fails the test at once.
                throw new AssertionError(e);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** A call to the backend stand-in as the app makes it (token header, JSON body); null body = GET. */
    public static JsonObject api(String path, String token, String json) {
        // Every call carries the token as a header. Without a body, the OkHttp builder's default
        // method, GET, is sent.
        Request.Builder request = new Request.Builder().url(Backend.get().url() + path).header("token", token);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try {
            // Any failure, such as a network error or a body that is not a JSON object, becomes an
            // AssertionError, so tests need no checked exceptions.
            return new JsonParser().parse(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(Activity a, int listId, int i) {
        return row((RecyclerView) a.findViewById(listId), i);
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        // Idles first so pending adapter updates land. Then it measures at 1080 by 4000 and lays
        // out, so children exist; getChildAt returns null when fewer rows are laid out.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    /** A tap that the screens' double-tap guard (BaseActivity.CLICK_INTERVAL) lets through. */
    static void tap(View view) {
        // Waits 250 ms before clicking, then idles so the work the click posted, such as requests,
        // dialogs and toasts, has run before the caller checks.
        settle(250);
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
