/*
 * Offers a bottom sheet with camera and album choices and starts the matching activity for a
 * result. Because the camera and the crop write into URIs made before they start, those URIs sit
 * in static fields that the caller's onActivityResult reads after the other activity returns. The
 * package-private show and crop let ImageSelectDialog reuse the flow with its own request codes
 * and output field.
 */
package com.evlalio.jch.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * AddPhotoDialog's camera-or-album sheet for one picture (the car's picture). The camera shot
 * (cameraUri) comes back under REQUEST_CAMERA, cropImage's output (cropUri) under REQUEST_CROP,
 * the album's pick under REQUEST_PICK, which REQUEST_SELECT_PHOTO names too.
 */
public class PhotoPickDialog {

    public static final int REQUEST_CAMERA = 2000;
    public static final int REQUEST_PICK = 2010;
    /**
     * Same value as REQUEST_PICK, so either name matches the album's result.
     */
    public static final int REQUEST_SELECT_PHOTO = REQUEST_PICK;
    public static final int REQUEST_CROP = 2020;
    /**
     * Static so the value outlives this dialog and can be read in onActivityResult; a later camera
     * tap replaces it.
     */
    public static Uri cameraUri;
    /**
     * The last camera shot: the same row as cameraUri.
     */
    public static Uri tempImageUri;
    /**
     * Set only by cropImage; each crop replaces it with a new output URI.
     */
    public static Uri cropUri;
    private CustomDialog dialog;

    /**
     * The car-picture flow: the camera shot comes back under 2000 and the album's pick under 2010.
     */
    public void show(Activity activity, String title) {
        show(activity, title, REQUEST_CAMERA, REQUEST_PICK);
    }

    /**
     * The sheet, with the request codes that the camera shot and the album's pick come back under.
     */
    void show(final Activity activity, String title, final int cameraRequest, final int albumRequest) {
        // A bottom sheet as wide as the screen, with its height wrapping the content.
        dialog = new CustomDialog(activity, R.style.bottomPushDialog, R.layout.dialog_add_photo,
                DensityUtils.getScreenWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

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
                // A new output URI for each tap, so a later shot does not overwrite the one
                // before.
                cameraUri = AddPhotoDialog.createImageUri(activity);
                tempImageUri = cameraUri;
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full picture to cameraUri, so the caller
                // reads the shot from that field rather than from the result intent.
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                activity.startActivityForResult(intentCamera, cameraRequest);
                // Dismissed after the start call, so the sheet is gone when the camera returns.
                dialog.dismiss();
            }
        });
        tvPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                // The sheet already offers the camera, so the picker shows no camera tile.
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                // One picture: the result's first path is used.
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                // Multi mode capped at one selection, so the result comes back as a list of paths.
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                activity.startActivityForResult(intent, albumRequest);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Thin forwarder to AddPhotoDialog, the URI's creator.
     */
    public static void deleteImageUri(Context context, Uri uri) {
        AddPhotoDialog.deleteImageUri(context, uri);
    }

    /**
     * Starts the system crop of uri into a new row held in cropUri.
     */
    public static void cropImage(Activity activity, Uri uri) {
        // The output URI is made before the crop starts, so the caller finds the result in
        // cropUri.
        cropUri = AddPhotoDialog.createImageUri(activity);
        crop(activity, uri, cropUri, REQUEST_CROP);
    }

    /**
     * Shared by both flows; ImageSelectDialog passes its own output URI and request code.
     */
    static void crop(Activity activity, Uri uri, Uri output, int request) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Asks the crop activity for a crop screen on the given picture.
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // return-data false keeps the cropped bitmap out of the result intent; the picture is
        // written to the output URI instead.
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, request);
    }
}
