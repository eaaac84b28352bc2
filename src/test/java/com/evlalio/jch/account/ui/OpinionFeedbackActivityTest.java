/*
 * The feedback screen is tested with photos added through AddPhotoDialog's camera and album
 * options. Each test logs in and grants CAMERA and READ_EXTERNAL_STORAGE before building the
 * screen. The add helper taps the grid's add tile and a dialog option, then takes the intent the
 * screen started for a result. The camera's or the image selector's reply is then fed back with
 * receiveResult. The grid's item count is the photos plus the add tile at child 0, so two photos
 * give 3. The posted feedback and its uploaded images are read back from the backend.
 */
package com.evlalio.jch.account.ui;

import static com.evlalio.jch.account.ui.LoginActivityTest.click;
import static com.evlalio.jch.account.ui.LoginActivityTest.meTab;
import static com.evlalio.jch.account.ui.UserInfoActivityTest.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;
import com.evlalio.jch.view.dialog.AddPhotoDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** J33 feedback with photos and J37 adding photos (camera or album) through AddPhotoDialog. */
public class OpinionFeedbackActivityTest extends AppTest {

    /**
     * The text is 20 characters long, above the 15-character minimum; its first 14 characters fall
     * one short.
     */
    private static final String TEXT = "刹车时有异响，希望尽快帮我看看是什么问题";

    /** The media store's file of a row, as the camera fills it; null once the row is deleted. */
    private static File mediaFile(Activity activity, Uri row) {
        // A null projection returns every column, and the DATA column holds the file path; the
        // cursor closes at the end of the try.
        try (Cursor cursor = activity.getContentResolver().query(row, null, null, null, null)) {
            // moveToFirst is false when the query finds no row, which happens after the dialog
            // deleted it; the method then returns null.
            return cursor.moveToFirst() ? new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))) : null;
        }
    }

    private OpinionFeedbackActivity open() {
        // Logs in, then grants the app-level permissions, both before the activity is built.
        logIn("13900000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(OpinionFeedbackActivity.class).setup().get();
    }

    private static RecyclerView grid(Activity activity) {
        // Idles the main looper so the grid's children reflect the latest adapter change before
        // the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rv_feedback_pic);
    }

    /** Taps the add tile, then the dialog's camera or album; returns what the dialog started. */
    private static ShadowActivity.IntentForResult add(Activity activity, int choice) {
        // Child 0 is the add tile. The tap goes through click, because one test adds several times
        // in a row.
        click(grid(activity).getChildAt(0).findViewById(R.id.iv_add_pic));
        // choice is the option's view id in the latest dialog: R.id.tvCmaera or R.id.tvPhotoAlbum.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The album (multi-image-selector) hands back the chosen paths under "select_result". */
    private static void pick(Activity activity, ShadowActivity.IntentForResult album, File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        // The reply is matched to the screen's request through album.intent, with the selected
        // paths in "select_result" in the given order.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    @Test
    public void sendFeedbackWithAlbumPhotosFromMe() throws Exception {
        // Logs in before MainActivity is built, then reaches the feedback screen through the Me
        // tab's tv_my_write entry.
        logIn("13900000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bmwb_me).performClick();
        meTab(main).getView().findViewById(R.id.tv_my_write).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        OpinionFeedbackActivity feedback = Robolectric.buildActivity(OpinionFeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        ((EditText) feedback.findViewById(R.id.et_feedback_context)).setText(TEXT);
        // The counter shows the typed length out of 200, so TEXT gives "20/200".
        assertEquals(TEXT.length() + "/200", ((TextView) feedback.findViewById(R.id.tv_text_length)).getText().toString());
        ((EditText) feedback.findViewById(R.id.et_contact_way)).setText("13900000000");
        ShadowActivity.IntentForResult album = add(feedback, R.id.tvPhotoAlbum);
        assertEquals(MultiImageSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        // The album is asked to allow up to 3 selections.
        assertEquals(3, album.intent.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        File one = picture("one.jpg");
        File two = picture("two.jpg");
        pick(feedback, album, one, two);
        // Two photos plus the add tile give 3 items.
        assertEquals(3, grid(feedback).getAdapter().getItemCount());

        feedback.findViewById(R.id.bt_submit).performClick();
        // Submitting uploads the photos and posts the feedback; the screen finishes once the post
        // succeeds.
        waitFor(feedback::isFinishing);
        assertEquals("发表成功", latestToast());
        // backend.feedback() holds the posted feedback bodies, and this test posts exactly one.
        JsonObject sent = backend.feedback().get(0).getAsJsonObject();
        assertEquals(TEXT, sent.get("issueComment").getAsString());
        assertEquals("13900000000", sent.get("mobile").getAsString());
        JsonArray images = sent.getAsJsonArray("images");
        Set<String> served = new HashSet<>();
        // Each image URL in the body is fetched from the backend and its content is collected in a
        // set, so the order of the uploads does not matter.
        for (int i = 0; i < images.size(); i++) {
            try (InputStream in = new URL(images.get(i).getAsString()).openStream()) {
                served.add(new String(in.readAllBytes()));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("JPEG one.jpg", "JPEG two.jpg")), served);
    }

    @Test
    public void cameraShotCancelledShotAlbumAndRemove() throws Exception {
        OpinionFeedbackActivity feedback = open();
        // The camera option starts an image capture with request code
        // AddPhotoDialog.REQUEST_CAMERA and a media-store row as EXTRA_OUTPUT.
        ShadowActivity.IntentForResult camera = add(feedback, R.id.tvCmaera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(AddPhotoDialog.REQUEST_CAMERA, camera.requestCode);
        Uri row = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the shot into the row it was given
        File shot = mediaFile(feedback, row);
        // The row's path may point into a folder that does not exist yet, so the folders are made
        // before the shot is written.
        shot.getParentFile().mkdirs();
        Files.write(shot.toPath(), "JPEG shot".getBytes());
        // The camera replies with no data; the screen has to take the photo from the row it made.
        shadowOf(feedback).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // One shot plus the add tile give 2 items.
        assertEquals(2, grid(feedback).getAdapter().getItemCount());

        // a cancelled shot deletes the empty row the dialog made for it
        ShadowActivity.IntentForResult cancelled = add(feedback, R.id.tvCmaera);
        Uri empty = cancelled.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(feedback).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        // The cancelled row no longer resolves to a file, while the first shot's file stays and
        // the grid still holds 2 items.
        assertEquals(null, mediaFile(feedback, empty));
        assertTrue(shot.exists());
        assertEquals(2, grid(feedback).getAdapter().getItemCount());

        // the album opens with the shot ticked; handing it back again adds only the new one
        ShadowActivity.IntentForResult album = add(feedback, R.id.tvPhotoAlbum);
        // The photo already in the grid is passed to the album as its default selection.
        assertEquals(Arrays.asList(shot.getPath()),
                album.intent.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST));
        pick(feedback, album, shot, picture("album.jpg"));
        // The shot comes back with the new picture but is not added twice: 1 + 2 returned paths
        // give 3 items, not 4.
        assertEquals(3, grid(feedback).getAdapter().getItemCount());

        // Child 1 is the first photo, the camera shot; deleting it leaves album.jpg and the tile.
        grid(feedback).getChildAt(1).findViewById(R.id.iv_pic_del).performClick();
        assertEquals(2, grid(feedback).getAdapter().getItemCount());
        ((EditText) feedback.findViewById(R.id.et_feedback_context)).setText(TEXT);
        feedback.findViewById(R.id.bt_submit).performClick();
        waitFor(feedback::isFinishing);
        JsonArray images = backend.feedback().get(0).getAsJsonObject().getAsJsonArray("images");
        assertEquals(1, images.size());
        try (InputStream in = new URL(images.get(0).getAsString()).openStream()) {
            // The only uploaded image must match album.jpg in the files dir byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(feedback.getFilesDir(), "album.jpg").toPath()), in.readAllBytes());
        }
    }

    @Test
    public void lengthPhotoLimitAndFailures() throws Exception {
        OpinionFeedbackActivity feedback = open();
        EditText text = feedback.findViewById(R.id.et_feedback_context);
        // 14 characters is one below the minimum, so submit only shows a toast.
        text.setText(TEXT.substring(0, 14));
        feedback.findViewById(R.id.bt_submit).performClick();
        assertEquals("输入的字数不能少于十五个字！", latestToast());

        // Three album photos reach the limit. The tile then stays, and tapping it shows "图片已达上限".
        pick(feedback, add(feedback, R.id.tvPhotoAlbum), picture("a.jpg"), picture("b.jpg"), picture("c.jpg"));
        click(grid(feedback).getChildAt(0).findViewById(R.id.iv_add_pic));
        assertEquals("图片已达上限", latestToast());

        // a failed upload: its message, the spinner closes, the feedback is not sent and the screen stays
        backend.failNext("app/images/upload", 500, "上传失败");
        // Deleting child 3 before child 2 keeps the lower index valid; a.jpg and the tile remain.
        grid(feedback).getChildAt(3).findViewById(R.id.iv_pic_del).performClick();
        grid(feedback).getChildAt(2).findViewById(R.id.iv_pic_del).performClick();
        text.setText(TEXT);
        // Submit goes through click this time, since it was already tapped in this test.
        click(feedback.findViewById(R.id.bt_submit));
        waitFor(() -> "上传失败".equals(latestToast()));
        settle(500);
        // The latest dialog is the progress spinner, and it must be closed after the failure.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(feedback.isFinishing());
        assertEquals(0, backend.feedback().size());

        // the server's refusal of the feedback shows its message and closes
        OpinionFeedbackActivity again = Robolectric.buildActivity(OpinionFeedbackActivity.class).setup().get();
        backend.failNext("app/issue/new", 500, "系统繁忙,请稍后再试");
        ((EditText) again.findViewById(R.id.et_feedback_context)).setText(TEXT);
        again.findViewById(R.id.bt_submit).performClick();
        // A refused post still finishes the screen, unlike a failed upload.
        waitFor(again::isFinishing);
        assertEquals("系统繁忙,请稍后再试", latestToast());
        assertEquals(0, backend.feedback().size());
    }

    @Test
    public void closedScreenLeavesTheEventBus() {
        // destroy() runs onDestroy, after which the screen must not be registered on the default
        // EventBus.
        OpinionFeedbackActivity feedback = Robolectric.buildActivity(OpinionFeedbackActivity.class).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(feedback));
    }
}
