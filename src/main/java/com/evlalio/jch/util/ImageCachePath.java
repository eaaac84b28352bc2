package com.evlalio.jch.util;

import com.evlalio.jch.base.BaseApplication;

import java.io.File;

/**
 * Directory for compressed images: "image" under the app's cache dir, created on demand.
 */
public class ImageCachePath {

    public static String getPath() {
        File dir = new File(BaseApplication.getApp().getCacheDir(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
