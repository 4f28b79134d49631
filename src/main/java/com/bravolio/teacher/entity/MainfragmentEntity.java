/*
 * Row model for a multi-type list: getItemType returns the stored itemType, which the adapter
 * library uses to choose each row's layout.
 */
package com.bravolio.teacher.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MainfragmentEntity implements MultiItemEntity{
    /**
     * Type codes 0 to 3 meant for itemType; neither constructor checks that the value is one of
     * them.
     */
    public static final int ITEM0=0x0000;
    public static final int ITEM1=0x0001;
    public static final int ITEM2=0x0002;
    public static final int ITEM3=0x0003;
    public String title;
    public String picturePath;
    public long lasttime;
    public int id;
    public int itemType;
    /**
     * Leaves id, picturePath and lasttime at their defaults of 0, null and 0.
     */
    public MainfragmentEntity(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }
    public MainfragmentEntity(int itemType, int id, String title, String picturePath, long lasttime) {
        this.itemType = itemType;
        this.id = id;
        this.title = title;
        this.picturePath = picturePath;
        this.lasttime = lasttime;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}
