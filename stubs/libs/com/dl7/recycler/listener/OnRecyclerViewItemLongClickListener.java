// Stand-in for the com.dl7.recycler library, written for this app: a long-pressed row and its position.
package com.dl7.recycler.listener;

import android.view.View;

public interface OnRecyclerViewItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
