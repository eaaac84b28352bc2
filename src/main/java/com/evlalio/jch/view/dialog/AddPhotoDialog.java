/*
 * Shows a full-width bottom dialog offering camera capture or an album pick, and launches the
 * chosen activity for a result. For the camera, a new MediaStore row is created first and its URI
 * is kept in the static cameraImageUri, so the caller's onActivityResult can read it under
 * REQUEST_CAMERA. The album path opens a multi-image picker limited to 3 images, with the caller's
 * current selection pre-ticked. cropImage makes another row in cropImageUri and starts a crop of a
 * given URI under REQUEST_CROP, and deleteImageUri removes such a row.
 */
package com.evlalio.jch.view.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class AddPhotoDialog {

    /**
     * Created anew by every show call and null before the first one, which is why cancel checks
     * it.
     */
    private CustomDialog dialog;
    /**
     * Holds the Activity from the latest show call; the camera listener launches capture from it.
     */
    private Activity activity;
    /**
     * Request codes that the caller's onActivityResult matches to tell camera, album and crop
     * results apart.
     */
    public static int REQUEST_CAMERA = 1000;
    public static int REQUEST_ALBUM = 1010;
    public static int REQUEST_CROP = 1020;
    /**
     * Static, so every instance shares it: each camera click or cropImage call overwrites the
     * previous URI before the result arrives.
     */
    public static Uri cameraImageUri;
    public static Uri cropImageUri;

    public void show(final Activity activity, String title, final ArrayList<String> selectedImages) {
        this.activity = activity;
        dialog = new CustomDialog(activity, R.style.bottomPushDialog, R.layout.dialog_add_photo,
                DensityUtils.getScreenWidth(this.activity), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tvClose);
        TextView tvCamera = (TextView) dialog.findViewById(R.id.tvCmaera);
        TextView tvPhotoAlbum = (TextView) dialog.findViewById(R.id.tvPhotoAlbum);

        tvTitle.setText(title);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is created before the camera starts so that the capture app writes its
                // image straight into that URI.
                cameraImageUri = createImageUri(AddPhotoDialog.this.activity);
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                AddPhotoDialog.this.activity.startActivityForResult(intentCamera, REQUEST_CAMERA);
                // The dialog closes only after the capture activity has been launched.
                dialog.dismiss();
            }
        });
        tvPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                // 最大图片选择数量
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 3);
                // 单选 MODE_SINGLE / 多选模式 MODE_MULTI
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                // Handing over the current selection makes the picker open with those paths
                // already ticked.
                intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, selectedImages);
                activity.startActivityForResult(intent, REQUEST_ALBUM);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }


    /**
     * Inserts a JPEG image row into MediaStore and returns its content URI, which insert may
     * return as null. The display name is the current time formatted as yyyyMMdd_HHmmss, so two
     * calls in the same second get the same name. DATE_TAKEN stores that same instant in
     * milliseconds.
     */
    static Uri createImageUri(Context context) {

        String status = Environment.getExternalStorageState();
        SimpleDateFormat timeFormatter = new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        // ContentValues是我们希望这条记录被创建时包含的数据信息
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // When shared storage is mounted the row goes into the external images table; otherwise it
        // goes into the internal one.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            } else {
                return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            }
        }
    }


    /**
     * Deletes the row the URI points to, for example one made by createImageUri; the null
     * selection and arguments add no further filter.
     */
    public static void deleteImageUri(Context context, Uri uri) {
        context.getContentResolver().delete(uri, null, null);
    }


    public static void cropImage(Activity activity, Uri uri) {
        // Each crop gets its own new output row, so the cropped image is written apart from the
        // source URI.
        cropImageUri = createImageUri(activity);
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 0.5);
        intent.putExtra("aspectY", 0.5);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("return-data", false);

        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
