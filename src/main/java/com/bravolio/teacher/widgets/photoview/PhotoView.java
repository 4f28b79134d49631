/*
 * Draws its image through a matrix built from two parts: baseMatrix fits the drawable centred
 * inside the view, and suppMatrix holds the user's pinch zoom on top. resetMatrix rebuilds the
 * base and clears the zoom whenever the drawable or the view size changes, and applyMatrix
 * combines both into drawMatrix for display.
 */
package com.bravolio.teacher.widgets.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 大图浏览用的图片控件：图片居中完整显示，双指缩放（1 到 3 倍）
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the total zoom to 1..3 and turns it into a relative step; e.g. scale 2.5
                // with a gesture factor of 1.5 asks for 3.75, clamped to 3, so factor is 1.2 and
                // scale becomes 3.
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x, clearing the zoom matrix drops any leftover offset from earlier
                // focal points.
                if (scale == 1f) {
                    suppMatrix.reset();
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scale > 1f && getParent() != null) {
            // 放大时不让外层 ViewPager 抢走手势
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // While zoomed the view claims the event, so the rest of the gesture keeps coming to it.
        return super.onTouchEvent(event) || scale > 1f;
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        scale = 1f;
        // Skips the fit until both the drawable and the view have a size, e.g. before the first
        // layout, leaving the base as identity; onSizeChanged runs this again later.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // Base first, then zoom, so pinch focal points work in view coordinates.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
