/*
 * Builds a bottom-anchored, full-width sheet of tappable text rows with an optional title and a
 * cancel button. Calls must go in order: builder() inflates the layout and creates the Dialog, the
 * setters configure those objects, addSheetItem queues rows, and show() turns the queued rows into
 * views and opens the dialog. Each row's listener receives the row's 1-based position, and the
 * dialog closes after it runs.
 */
package com.bravolio.teacher.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravolio.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部操作菜单：new ActionSheetDialog(ctx).builder().setTitle(..).addSheetItem(..)...show()。
 * 点第 n 项（从 1 起）回调 onClick(n) 并关闭。
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    /**
     * Rows queued by addSheetItem in call order; they become views only when show() runs, so list
     * order is the on-screen order and the source of each row's index.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before any other method, since setTitle, setCancelable, setCanceledOnTouchOutside
     * and show all use the dialog or views created here.
     */
    public ActionSheetDialog builder() {
        View view = View.inflate(context, R.layout.widget_action_sheet, null);
        txt_title = (TextView) view.findViewById(R.id.sheet_title);
        lLayout_content = (LinearLayout) view.findViewById(R.id.sheet_items);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The cancel row only dismisses; no item listener is called.
        view.findViewById(R.id.sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A transparent window background, bottom gravity and match-parent width make the inflated
        // layout itself the visible sheet, pinned to the bottom of the screen.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * Needs builder() first; it also switches the title view to visible.
     */
    public ActionSheetDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Row height is 50 dp in pixels; at density 3.0 that is (int) (50 * 3.0) = 150 px.
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < sheetItemList.size(); i++) {
            // Copied into a final local so each click listener captures its own position; the
            // third row reports 3.
            final int index = i + 1;
            final SheetItem item = sheetItemList.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            // Parses the constant's hex string, e.g. Black gives "#333333".
            textView.setTextColor(Color.parseColor(item.color.getName()));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
            // A 1 px gap under every row, the last one included.
            lp.bottomMargin = 1;
            textView.setLayoutParams(lp);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss, so it sees the dialog still showing.
                    item.itemClickListener.onClick(index);
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView);
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Immutable holder pairing a row's label, text colour and click listener.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Black("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        /**
         * Returns the hex colour string given to the constructor, not the constant's name();
         * show() hands this string to Color.parseColor.
         */
        public String getName() {
            return name;
        }
    }
}
