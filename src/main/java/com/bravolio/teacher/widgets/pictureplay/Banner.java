/*
 * Single-ImageView slideshow: start() shows the first URL through the image loader and posts a
 * task that moves to the next index every delayTime ms, wrapping to 0 after the last. setImages,
 * setDelayTime and setImageLoader go before start, which needs at least one image and a loader.
 */
package com.bravolio.teacher.widgets.pictureplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：依次显示图片，每隔 delayTime 毫秒换下一张
 */
public class Banner extends FrameLayout {
    private final ImageView imageView;
    private final List<String> images = new ArrayList<>();
    private int delayTime = 2000;
    private GlideImageLoader imageLoader;
    private int currentItem;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Wraps around; with 3 images, index 2 goes to (2 + 1) % 3 = 0.
            currentItem = (currentItem + 1) % images.size();
            showCurrent();
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<String> imageUrls) {
        images.clear();
        // Copies the URLs into this list, so later changes to the caller's list do not reach the
        // banner.
        images.addAll(imageUrls);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start() {
        // Drops any pending tick so calling start again does not run two timers.
        removeCallbacks(task);
        currentItem = 0;
        showCurrent();
        postDelayed(task, delayTime);
    }

    private void showCurrent() {
        imageLoader.displayImage(getContext(), images.get(currentItem), imageView);
    }
}
