/*
 * Loads the given path, or any other source Glide accepts, into the ImageView with Glide bound to
 * the given context.
 */
package com.bravolio.teacher.widgets.pictureplay;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播图片加载
 */
public class GlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
