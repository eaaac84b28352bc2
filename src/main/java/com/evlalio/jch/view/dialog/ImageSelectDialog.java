package com.evlalio.jch.view.dialog;

import android.app.Activity;
import android.net.Uri;

/**
 * The avatar's camera-or-album sheet: the camera shot (tempImageUri) comes back under REQUEST_CROP,
 * to be cropped by cropImage into photoUri, which comes back under REQUEST_CAMERA; the album's pick
 * comes back under REQUEST_GALLERY.
 */
public class ImageSelectDialog extends PhotoPickDialog {

    public static final int REQUEST_CROP = 2030;
    public static final int REQUEST_CAMERA = 2040;
    public static final int REQUEST_GALLERY = 2050;
    public static Uri photoUri;

    @Override
    public void show(Activity activity, String title) {
        show(activity, title, REQUEST_CROP, REQUEST_GALLERY);
    }

    public static void cropImage(Activity activity, Uri uri) {
        photoUri = AddPhotoDialog.createImageUri(activity);
        crop(activity, uri, photoUri, REQUEST_CAMERA);
    }
}
