// Stand-in for the NineGridImageView library (com.jaeger), written for this app: a tapped image
// of the grid, with its index and the grid's data.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface ItemImageClickListener<T> {
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
