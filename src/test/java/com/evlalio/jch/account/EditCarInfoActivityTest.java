/*
 * Drives the car-edit screen end to end: each test binds a car through the backend, opens the
 * screen with that car's id, changes fields through the shared pickers, supplies a photo, saves
 * and reads the stored car back to check what reached the backend. The first test takes the photo
 * by camera then crop, the second by album after a cancelled camera shot, and walks the save
 * checks one refusal at a time. Media is installed before each camera tap so the output URIs the
 * screen inserts resolve to files that photo() can write.
 */
package com.evlalio.jch.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.EditCarInfoActivity;
import com.evlalio.jch.view.dialog.PhotoPickDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** J23 edit a car: loads it, changes the allowed fields (photo by camera and crop, or album), saves. */
public class EditCarInfoActivityTest extends CarTest {

    static EditCarInfoActivity open(String carId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCarInfoActivity.class).putExtra("carId", carId);
        EditCarInfoActivity activity = Robolectric.buildActivity(EditCarInfoActivity.class, intent).setup().get();
        // The condition on the plate text lets tests read fields only once the car's data has been
        // put on screen.
        waitFor(() -> text(activity, R.id.tv_car_no).length() > 0);
        return activity;
    }

    @Test
    public void editsAndSavesWithCameraPhotoCropped() throws Exception {
        String token = logIn("13800000016");
        // Binding this plate with VIN tail 123456 gives the user car V1003, opened next; the
        // eleven shown values are compared in the order of the ids.
        assertEquals(200, bind(token, "粤BD12345", "123456"));
        EditCarInfoActivity activity = open("V1003");
        assertEquals(Arrays.asList("粤BD12345", "LGXC76C40K0123456", "TZ200XSE123456", "比亚迪", "2019款 EV 超能版", "小型轿车",
                "电", "运营车辆", "440300123456", "2019-11-20", "2019-11-22"),
                shown(activity, R.id.tv_car_no, R.id.tv_car_vin_no, R.id.et_car_engine_no, R.id.tv_car_band, R.id.tv_car_model,
                        R.id.tv_car_category, R.id.tv_car_energy, R.id.tv_car_use_category, R.id.et_car_road_tran_no,
                        R.id.tv_car_register_date, R.id.tv_car_send_certificate_date));

        set(activity, R.id.et_car_engine_no, "TZ200XSE999999");
        // Only the year is turned, so the stored register date is later checked just for its
        // "2018-" prefix.
        pickDate(activity, R.id.iv_car_register_date, 2018);
        pickUse(activity, false);
        // The non-operating use hides the road-transport row, and the transport number is later
        // stored empty.
        assertEquals(View.GONE, activity.findViewById(R.id.cl_car_road_tran_no_info).getVisibility());
        pickFromSheet(activity, R.id.cl_car_energy_info, 3);
        assertEquals("混合油", text(activity, R.id.tv_car_energy));

        // camera, then the system crop of the shot; the crop is the photo
        Media media = Media.install();
        grantCamera();
        tap(activity.findViewById(R.id.iv_car_pic));
        tap(dialog().findViewById(R.id.tvCmaera));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(PhotoPickDialog.REQUEST_CAMERA, camera.requestCode);
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shot's file must hold an image before the OK result is fed back, since the screen
        // goes on to crop it.
        photo(media.path(shot));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop reads the shot's URI as its data and writes to a second MediaStore row, filled
        // the same way.
        assertEquals(shot, crop.intent.getData());
        assertEquals(PhotoPickDialog.REQUEST_CROP, crop.requestCode);
        photo(media.path((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        tap(activity.findViewById(R.id.bt_bind_now));
        waitFor(activity::isFinishing);
        assertEquals("修改成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The empty transport number leaves two spaces between "O" and the issue date; use "02"
        // follows the non-operating pick and fuel "O" the sheet's row 3.
        assertEquals("粤BD12345 TZ200XSE999999 02 O  2019-11-22", fields(token, "V1003", "vehicleLicensePlate",
                "vehicleEngineNumber", "vehicleUse", "vehicleFuelCategoryId", "vehicleTransportCertificateNo",
                "vehicleDrivingLicenseDateofissue"));
        assertTrue(fields(token, "V1003", "vehicleDrivingLicenseRecorddate").startsWith("2018-"));
        assertTrue(fields(token, "V1003", "vehiclePicUrl").startsWith(backend.url() + "upload/"));
    }

    @Test
    public void checksInOrderAlbumPhotoAndCancelledCamera() throws Exception {
        String token = logIn("13800000017");
        assertEquals(200, bind(token, "粤B12345", "184321"));
        EditCarInfoActivity activity = open("V1001");
        View save = activity.findViewById(R.id.bt_bind_now);
        // a new brand clears the model until one is picked
        pickBrand(activity, "本田", "B03");
        // A new brand clears the model text; cancelling the sheet leaves it empty, so save stops
        // at the model check.
        assertEquals("", text(activity, R.id.tv_car_model));
        dialog().cancel();
        tap(save);
        assertEquals("车型不能为空", latestToast());
        // Series row 1, model 0 of brand B03 is list row 2, as pickModel computes, and is stored
        // as S0302 and M030201.
        pickModel(pickBrand(activity, "本田", "B03"), 1, 0);
        assertEquals("本田*思域", text(activity, R.id.tv_car_band));
        assertEquals("2019款 220TURBO CVT 劲动版", text(activity, R.id.tv_car_model));
        pickUse(activity, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_car_road_tran_no_info).getVisibility());
        tap(save);
        // Checks run in this order: an empty transport number, then the 11-digit 44030012345
        // refused as incomplete, then with 12 digits the empty engine number.
        assertEquals("道路运输号不能为空", latestToast());
        set(activity, R.id.et_car_road_tran_no, "44030012345");
        tap(save);
        assertEquals("请填写完整的道路运输证号", latestToast());
        set(activity, R.id.et_car_road_tran_no, "440300123450");
        set(activity, R.id.et_car_engine_no, "");
        tap(save);
        assertEquals("发动机号不能为空", latestToast());
        set(activity, R.id.et_car_engine_no, "CSS184321");

        // a cancelled shot drops its MediaStore row; the album's pick is the photo
        Media media = Media.install();
        grantCamera();
        tap(activity.findViewById(R.id.iv_car_pic));
        tap(dialog().findViewById(R.id.tvCmaera));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // The cancelled shot must have deleted its MediaStore row, so path() gives null.
        assertNull(media.path(shot));
        tap(activity.findViewById(R.id.iv_car_pic));
        tap(dialog().findViewById(R.id.tvPhotoAlbum));
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // This screen's album uses REQUEST_SELECT_PHOTO and reads the picked paths from the
        // select_result list.
        assertEquals(PhotoPickDialog.REQUEST_SELECT_PHOTO, album.requestCode);
        String picked = photo(new File(activity.getCacheDir(), "album.jpg").getPath());
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked))));

        // the photo's upload request fails: the spinner closes
        backend.breakNext("app/images/upload");
        tap(save);
        // The first save ends with a closed ProgressDialog while the screen stays open; the second
        // save then finishes it.
        waitFor(() -> dialog() instanceof ProgressDialog && !dialog().isShowing());
        tap(save);
        waitFor(activity::isFinishing);
        assertEquals("修改成功", latestToast());
        // Use "01" follows the operating pick, beside the ids of the picked brand, series and
        // model.
        assertEquals("B03 S0302 M030201 01 440300123450", fields(token, "V1001", "vehicleBrandId", "vehicleSeriesId",
                "vehicleModelId", "vehicleUse", "vehicleTransportCertificateNo"));
        assertTrue(fields(token, "V1001", "vehiclePicUrl").startsWith(backend.url() + "upload/"));
    }
}
