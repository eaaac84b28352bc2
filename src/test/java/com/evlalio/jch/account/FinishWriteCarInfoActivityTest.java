/*
 * Drives the add-car screen, opened with a plate passed as carNo. One test fills every field
 * through the shared pickers, adds an album photo, sees a duplicate plate and a failed upload
 * refused, then adds the car and reads it back from the backend. The other takes a camera photo
 * and walks the submit checks, each fixed field revealing the next refusal, ending at the confirm
 * dialog and its cancel. A submit that passes the checks opens a confirm dialog, and only its
 * tv_confirm goes on to send the car.
 */
package com.evlalio.jch.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.FinishWriteCarInfoActivity;
import com.evlalio.jch.view.dialog.PhotoPickDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** J21 add a new car with its details: every field through its picker, the photo, the checks in order. */
public class FinishWriteCarInfoActivityTest extends CarTest {

    static FinishWriteCarInfoActivity open(String plate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishWriteCarInfoActivity.class).putExtra("carNo", plate);
        // The carNo extra fills the plate field; nothing is loaded, so no wait follows setup.
        return Robolectric.buildActivity(FinishWriteCarInfoActivity.class, intent).setup().get();
    }

    @Test
    public void addsCarWithPhotoFromAlbum() throws Exception {
        String token = logIn("13800000013");
        FinishWriteCarInfoActivity activity = open("粤B77777");
        assertEquals("粤B77777", text(activity, R.id.et_car_no));
        set(activity, R.id.et_car_vin_no, "LSVAM4187C2177777");
        set(activity, R.id.et_car_engine_no, "EA211777");
        pickDate(activity, R.id.iv_car_register_date, 2019);
        pickDate(activity, R.id.iv_car_send_certificate_date, 2020);
        assertTrue(text(activity, R.id.tv_car_register_date).startsWith("2019-"));
        // Category row 0 shows as the text checked next and is stored as type K33.
        pickFromSheet(activity, R.id.cl_car_category_info, 0);
        assertEquals("小型轿车", text(activity, R.id.tv_car_category));
        pickModel(pickBrand(activity, "大众", "B01"), 1, 0);
        assertEquals("大众*速腾", text(activity, R.id.tv_car_band));
        assertEquals("2020款 280TSI DSG 舒适型", text(activity, R.id.tv_car_model));
        // Fuel row 3 is stored as fuel category "O".
        pickFromSheet(activity, R.id.cl_car_energy_info, 3);
        assertEquals("混合油", text(activity, R.id.tv_car_energy));
        pickUse(activity, true);
        assertEquals("运营车辆", text(activity, R.id.tv_car_use_category));
        set(activity, R.id.et_car_road_tran_no, "440300777777");

        grantCamera();
        tap(activity.findViewById(R.id.iv_car_picture_add));
        tap(dialog().findViewById(R.id.tvPhotoAlbum));
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // Here the album is MultiImageSelectorActivity started with REQUEST_PICK, whose result
        // carries the chosen paths in select_result.
        assertEquals(MultiImageSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(PhotoPickDialog.REQUEST_PICK, album.requestCode);
        String picked = photo(new File(activity.getCacheDir(), "album.jpg").getPath());
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked))));
        // Once a photo is set, the add-photo tips row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cl_pic_add_tips_root).getVisibility());

        // a plate that is already registered: the server's message, and the spinner closes
        set(activity, R.id.et_car_no, "粤B12345");
        // The backend already holds this plate: the confirmed submit shows the server's refusal as
        // a toast, and the latest dialog is then a closed ProgressDialog.
        tap(activity.findViewById(R.id.bt_bind_now));
        tap(dialog().findViewById(R.id.tv_confirm));
        waitFor(() -> "该车牌号已存在".equals(latestToast()));
        assertTrue(dialog() instanceof ProgressDialog);
        assertFalse(dialog().isShowing());
        // the photo's upload request fails: the spinner closes
        backend.breakNext("app/images/upload");
        tap(activity.findViewById(R.id.bt_bind_now));
        tap(dialog().findViewById(R.id.tv_confirm));
        // With the upload broken the submit again ends at a closed ProgressDialog, with no finish.
        waitFor(() -> dialog() instanceof ProgressDialog && !dialog().isShowing());

        set(activity, R.id.et_car_no, "粤B77777");
        tap(activity.findViewById(R.id.bt_bind_now));
        // The confirm dialog's four texts, in the order texts() finds them in its window.
        assertEquals(Arrays.asList("请确认资料填写无误", "车牌与车架号提交后不可修改", "返回修改", "确定"),
                texts(dialog().getWindow().getDecorView()));
        tap(dialog().findViewById(R.id.tv_confirm));
        waitFor(activity::isFinishing);
        assertEquals("添加成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // carId(token, 0) takes the first car in the user's list as the added one; brand, series
        // and model come from series row 1, model 0 of brand B01, use 01 from the operating pick.
        assertEquals("粤B77777 LSVAM4187C2177777 EA211777 K33 B01 S0102 M010201 01 O 440300777777",
                fields(token, carId(token, 0), "vehicleLicensePlate", "vehicleVin", "vehicleEngineNumber", "vehicleTypeId",
                        "vehicleBrandId", "vehicleSeriesId", "vehicleModelId", "vehicleUse", "vehicleFuelCategoryId",
                        "vehicleTransportCertificateNo"));
        // Only the years of the two picked dates are checked, register date first.
        assertTrue(fields(token, carId(token, 0), "vehicleDrivingLicenseRecorddate", "vehicleDrivingLicenseDateofissue")
                .matches("2019-.* 2020-.*"));
        assertTrue(fields(token, carId(token, 0), "vehiclePicUrl").startsWith(backend.url() + "upload/"));
    }

    @Test
    public void checksInOrderThenConfirm() throws Exception {
        String token = logIn("13800000014");
        // An empty plate makes the plate check the first refusal.
        FinishWriteCarInfoActivity activity = open("");
        // the camera's shot is the car photo (this screen does not crop)
        Media media = Media.install();
        grantCamera();
        tap(activity.findViewById(R.id.iv_car_picture_add));
        tap(dialog().findViewById(R.id.tvCmaera));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(PhotoPickDialog.REQUEST_CAMERA, camera.requestCode);
        // The shot's file is written before the OK result so the screen has a photo to show.
        photo(media.path((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, activity.findViewById(R.id.cl_pic_add_tips_root).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_pic_edit_root).getVisibility());

        View submit = activity.findViewById(R.id.bt_bind_now);
        // From here each submit is refused at the first unmet check: plate missing, plate of 6
        // characters, VIN missing, VIN of 16 characters, engine, both dates, type, brand, model,
        // use, fuel, then the transport number.
        tap(submit);
        assertEquals("请填写车牌号", latestToast());
        set(activity, R.id.et_car_no, "粤B7777");
        tap(submit);
        assertEquals("请输入正确的车牌号", latestToast());
        set(activity, R.id.et_car_no, "粤B77777");
        tap(submit);
        assertEquals("请填写车架号", latestToast());
        set(activity, R.id.et_car_vin_no, "LSVAM4187C217777");
        tap(submit);
        assertEquals("请填写完整的车架号", latestToast());
        set(activity, R.id.et_car_vin_no, "LSVAM4187C2177777");
        tap(submit);
        assertEquals("请填写发动机号", latestToast());
        set(activity, R.id.et_car_engine_no, "EA211777");
        tap(submit);
        assertEquals("请选择行驶证注册日期", latestToast());
        pickDate(activity, R.id.iv_car_register_date, 2019);
        tap(submit);
        assertEquals("请选择行驶证发证日期", latestToast());
        pickDate(activity, R.id.iv_car_send_certificate_date, 2019);
        tap(submit);
        assertEquals("请选择车辆类型", latestToast());
        pickFromSheet(activity, R.id.cl_car_category_info, 1);
        tap(submit);
        assertEquals("请选择车辆品牌", latestToast());
        // a new brand drops the old brand's model
        pickModel(pickBrand(activity, "大众", "B01"), 0, 0);
        pickBrand(activity, "丰田", "B02");
        dialog().cancel();
        assertEquals("", text(activity, R.id.tv_car_model));
        tap(submit);
        assertEquals("请选择车辆型号", latestToast());
        pickModel(pickBrand(activity, "丰田", "B02"), 0, 0);
        tap(submit);
        assertEquals("请选择车辆使用性质", latestToast());
        pickUse(activity, true);
        tap(submit);
        assertEquals("请选择车辆燃料类别", latestToast());
        pickFromSheet(activity, R.id.cl_car_energy_info, 0);
        tap(submit);
        assertEquals("请填写道路运输证号", latestToast());
        set(activity, R.id.et_car_road_tran_no, "44030077777");
        tap(submit);
        // The 11-digit 44030077777 is refused as incomplete.
        assertEquals("请填写完整的道路运输证号", latestToast());
        // non-operating: no transport number asked
        pickUse(activity, false);
        tap(submit);
        // With every check passed the confirm dialog opens instead of a request being sent.
        assertTrue(dialog().isShowing());
        assertEquals("请确认资料填写无误", ((TextView) dialog().findViewById(R.id.tv_operation_tips)).getText().toString());
        // "返回修改" goes back without adding
        tap(dialog().findViewById(R.id.tv_cancel));
        settle(300);
        // settle(300) follows the cancel so the still-empty car list shows no add was sent in that
        // time, and the screen stays open.
        assertEquals(0, api("app/vehicle/list", token, null).getAsJsonArray("data").size());
        assertTrue(!activity.isFinishing());
    }
}
