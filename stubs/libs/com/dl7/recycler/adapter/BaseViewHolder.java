// Stand-in for the com.dl7.recycler library, written for this app: a row's view holder with the
// getters and setters the app's adapters call (those of the BRVAH stand-in's holder).
package com.dl7.recycler.adapter;

import android.view.View;

public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
