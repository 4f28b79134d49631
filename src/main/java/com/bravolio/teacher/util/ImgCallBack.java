/*
 * Callback that hands back a Bitmap paired with an ImageView.
 */
package com.bravolio.teacher.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImgCallBack {
    void resultImgCall(ImageView imageView, Bitmap bitmap );
}
