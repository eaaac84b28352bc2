/*
 * Tests profile editing in UserInfoActivity. Each edit changes only the screen until the nav-right
 * button sends the pending changes to the backend and finishes; the tests then read the saved user
 * back from the backend. Nickname comes back as a result from UpdateNameActivity, area from a
 * picker, avatar from the album selector or the camera plus crop, and gender from a bottom sheet.
 * Further tests cover saving with no changes and an expired token. photo and picture make album
 * files on either side of the 500 KB line.
 */
package com.evlalio.jch.account.ui;

import static com.evlalio.jch.account.ui.LoginActivityTest.click;
import static com.evlalio.jch.account.ui.LoginActivityTest.meTab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;
import com.evlalio.jch.account.CarTest;
import com.evlalio.jch.view.dialog.ImageSelectDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** J13: editing the profile (nickname, area, avatar from the album or the camera, gender) and saving it. */
public class UserInfoActivityTest extends AppTest {

    private static UserInfoActivity open(Intent intent) {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        TextView phone = info.findViewById(R.id.tv_phone);
        // An 11-character phone means the profile request has returned, so later checks see the
        // backend's values rather than empty views.
        waitFor(() -> phone.getText().length() == 11);
        return info;
    }

    @Test
    public void editNicknameAreaAndAvatarFromMe() throws Exception {
        logIn("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bmwb_me).performClick();
        View me = meTab(main).getView();
        me.findViewById(R.id.riv_headPic).performClick();
        UserInfoActivity info = open(shadowOf(main).getNextStartedActivity());
        assertEquals("车主8000", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());

        // nickname through UpdateNameActivity
        info.findViewById(R.id.cl_name).performClick();
        // UpdateNameActivity is built from the intent UserInfoActivity started for a result, which
        // is how it gets the current nickname shown in its field.
        Intent nameIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        UpdateNameActivity update = Robolectric.buildActivity(UpdateNameActivity.class, nameIntent).setup().get();
        EditText name = update.findViewById(R.id.et_name);
        assertEquals("车主8000", name.getText().toString());
        // A single space is rejected like an empty name, so the check trims the input.
        name.setText(" ");
        click(update.findViewById(R.id.bt_submit));
        assertEquals("昵称不能为空", latestToast());
        name.setText("老王");
        click(update.findViewById(R.id.bt_submit));
        assertEquals("提交成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        // The result intent from UpdateNameActivity is passed back by hand, since Robolectric does
        // not deliver it.
        shadowOf(info).receiveResult(nameIntent, Activity.RESULT_OK, shadowOf(update).getResultIntent());
        assertEquals("老王", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        // area: the picker opens once province.json is parsed; 确定 takes the wheels' items
        View area = info.findViewById(R.id.cl_area);
        // The picker only opens once the province data has been parsed in the background, so each
        // poll clicks the row again until its confirm view exists.
        waitFor(() -> {
            click(area);
            return info.findViewById(R.id.tv_sure) != null;
        });
        // Confirming without turning the wheels takes each wheel's first item.
        info.findViewById(R.id.tv_sure).performClick();
        assertEquals("北京市 北京市 东城区", ((TextView) info.findViewById(R.id.tv_area)).getText().toString());

        // avatar: the album's pick (a photo over 500 KB), as the multi-image-selector hands it back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.cl_head_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPhotoAlbum).performClick();
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        // The 2000 x 1500 noise JPEG is over 500 KB, so the upload path has to compress it.
        File picture = photo("avatar.jpg");
        assertTrue(picture.length() > 500 * 1024);
        // The selector returns the chosen paths as a string list under "select_result"; one path
        // means one picked photo.
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath())));
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, picked);
        // picking the loaded gender again leaves the other edits to be saved
        info.findViewById(R.id.cl_sex).performClick();
        // Male is already the loaded gender, so this pick adds no change of its own.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_man).performClick();

        info.findViewById(R.id.tv_nav_right).performClick();
        waitFor(info::isFinishing);
        assertEquals("保存成功", latestToast());
        JsonObject user = backend.user("13800138000");
        assertEquals("老王", user.get("ownerNickname").getAsString());
        assertEquals("北京市 北京市 东城区", user.get("ownerRegion").getAsString());
        // Gender is stored as 1 for male; the next test shows female stored as 0.
        assertEquals(1, user.get("ownerGender").getAsInt());
        String avatar = user.get("ownerAvatar").getAsString();
        assertTrue(avatar, avatar.startsWith(backend.url() + "upload/"));
        // Luban's copy is uploaded: halved to fit 1280 px
        try (InputStream in = new URL(avatar).openStream()) {
            byte[] sent = in.readAllBytes();
            assertTrue(sent.length < picture.length());
            // The upload is scaled by half: 2000 x 1500 becomes 1000 x 750, which fits within
            // 1280, and the file is smaller than the pick.
            assertEquals(1000, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
        }
        // the update event refreshes the Me tab
        TextView meName = me.findViewById(R.id.tv_name);
        // The Me tab, still open behind, shows the new nickname without being rebuilt.
        waitFor(() -> "老王".equals(meName.getText().toString()));
    }

    @Test
    public void onlyTheChangedGenderIsSaved() {
        logIn("13900000000");
        UserInfoActivity info = open(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
        info.findViewById(R.id.cl_sex).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_woman).performClick();
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
        info.findViewById(R.id.tv_nav_right).performClick();
        waitFor(info::isFinishing);
        JsonObject user = backend.user("13900000000");
        // Only gender changed; nickname, region and avatar keep the values loaded for this user.
        assertEquals(0, user.get("ownerGender").getAsInt());
        assertEquals("张伟", user.get("ownerNickname").getAsString());
        assertEquals("广东省 深圳市 南山区", user.get("ownerRegion").getAsString());
        assertEquals(backend.url() + "img/avatar-u1.png", user.get("ownerAvatar").getAsString());

        // nothing changed: 完成 just closes
        ShadowToast.reset();
        UserInfoActivity again = open(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        again.findViewById(R.id.tv_nav_right).performClick();
        // The screen is finishing right after the click with no wait, so no request was made.
        assertTrue(again.isFinishing());
        assertEquals(null, latestToast());
    }

    @Test
    public void avatarShotFromTheCameraIsCropped() throws Exception {
        logIn("13900000000");
        UserInfoActivity info = open(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        // media maps the content Uri given as the crop output to a file path the test can write.
        CarTest.Media media = CarTest.Media.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.cl_head_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCmaera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        // The camera request is started under REQUEST_CROP.
        assertEquals(ImageSelectDialog.REQUEST_CROP, camera.requestCode);
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result carries no data; the activity goes on with the EXTRA_OUTPUT Uri it
        // handed out, which becomes the crop input checked below.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(shot, crop.intent.getData());
        File cropped = new File(media.path((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // Writes the cropped image as a crop app would, before its result arrives.
        Files.write(cropped.toPath(), "JPEG cropped".getBytes());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);

        info.findViewById(R.id.tv_nav_right).performClick();
        waitFor(info::isFinishing);
        String avatar = backend.user("13900000000").get("ownerAvatar").getAsString();
        try (InputStream in = new URL(avatar).openStream()) {
            // The avatar served by the backend matches the cropped file byte for byte.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void expiredTokenOpensTheLoginScreen() {
        logIn("13900000000");
        // Overwrites the token with one the backend does not accept.
        com.evlalio.jch.util.SharedPrefUtil.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(info::isFinishing);
        assertEquals("Token过期", latestToast());
        // The expired token sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /** A camera photo as the album lists it: 2000 x 1500 of noise, a JPEG well over 500 KB. */
    static File photo(String name) throws Exception {
        // 3,000,000 pixels; the fixed seed gives the same image on every run, and random noise
        // keeps the JPEG at quality 90 far above 500 KB.
        int[] pixels = new int[2000 * 1500];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // Forces full alpha and fills the low 24 bits with random RGB.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A picture file as the album lists it (under 500 KB, so Luban hands it on as it is). */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Writes a few bytes of text under the given name, far below 500 KB, so the compression
        // step passes it on as it is.
        Files.write(file.toPath(), ("JPEG " + name).getBytes());
        return file;
    }
}
