// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (com.chad.library), written for this
// app: an item that names its own row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
