// Stand-in for the com.dl7.recycler library, written for this app: a tapped row and its position.
package com.dl7.recycler.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
