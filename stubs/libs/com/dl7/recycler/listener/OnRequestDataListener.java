// Stand-in for the com.dl7.recycler library, written for this app: asked for the next page when
// the list's load-more row comes into view.
package com.dl7.recycler.listener;

public interface OnRequestDataListener {
    void onLoadMore();
}
