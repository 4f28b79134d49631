/*
 * Full-width, wrap-height, focusable popup with three configurable text rows and a cancel row, all
 * four wired to one caller-supplied click listener. The popup does not react to those clicks
 * itself, so the listener tells them apart by view id, and dismissing after any of them, cancel
 * included, is up to it. The settText methods change a row's text, colour and visibility through
 * one shared helper.
 */
package com.bravolio.teacher.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravolio.teacher.R;

/**
 * 底部弹出的三项选择加取消；每项的点击交给调用者的 OnClickListener（按 id 区分）。
 * settTextZero/One/Two 分别设置第一、二、三项（tv_look_big_pic、tv_video_babydiary_share、tv_video_babydiary_delete）。
 */
public class SelectPicPopupWindow extends PopupWindow {
    private final Context mContext;
    public TextView tv_look_big_pic;
    public TextView tv_video_babydiary_share;
    public TextView tv_video_babydiary_delete;

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(View.inflate(context, R.layout.widget_select_pic_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        View view = getContentView();
        tv_look_big_pic = (TextView) view.findViewById(R.id.tv_look_big_pic);
        tv_video_babydiary_share = (TextView) view.findViewById(R.id.tv_video_babydiary_share);
        tv_video_babydiary_delete = (TextView) view.findViewById(R.id.tv_video_babydiary_delete);
        tv_look_big_pic.setOnClickListener(itemsOnClick);
        tv_video_babydiary_share.setOnClickListener(itemsOnClick);
        tv_video_babydiary_delete.setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tv_video_babydiary_cancle).setOnClickListener(itemsOnClick);
        // With a background set and outside touches enabled, a tap outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void settTextZero(String text, int colorRes, int visibility) {
        setItem(tv_look_big_pic, text, colorRes, visibility);
    }

    public void settTextOne(String text, int colorRes, int visibility) {
        setItem(tv_video_babydiary_share, text, colorRes, visibility);
    }

    public void settTextTwo(String text, int colorRes, int visibility) {
        setItem(tv_video_babydiary_delete, text, colorRes, visibility);
    }

    /**
     * colorRes is a colour resource id resolved against the constructor's context; visibility
     * takes View.VISIBLE, INVISIBLE or GONE, and GONE drops the row from the layout.
     */
    private void setItem(TextView item, String text, int colorRes, int visibility) {
        item.setText(text);
        item.setTextColor(ContextCompat.getColor(mContext, colorRes));
        item.setVisibility(visibility);
    }
}
