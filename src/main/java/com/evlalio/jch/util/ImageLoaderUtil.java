/*
 * Wraps Glide for the app's image views. Each method picks a scale type and, for avatars, default
 * images. Requests are bound to the view's context, so Glide follows that context's lifecycle.
 */
package com.evlalio.jch.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evlalio.jch.R;

/**
 * Glide loads of URLs or local paths into image views.
 */
public class ImageLoaderUtil {

    /**
     * centerCrop fills the view and trims whatever overflows.
     */
    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    /**
     * Avatar: the default avatar while loading and when there is none.
     */
    public static void loadHeadImage(String url, ImageView imageView) {
        // placeholder shows while loading, and error shows when the load fails.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_touxiang)
                        .error(R.drawable.default_touxiang)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * Brand logo, shown whole.
     */
    public static void loadCarImage(String url, ImageView imageView) {
        // fitCenter scales the whole image to fit inside the view without cropping.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().fitCenter())
                .into(imageView);
    }

    /**
     * Identical to loadImage, so detail images are center-cropped.
     */
    public static void loadCarDetailImage(String url, ImageView imageView) {
        loadImage(url, imageView);
    }
}
