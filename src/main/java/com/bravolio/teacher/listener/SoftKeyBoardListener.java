/*
 * Reports the soft keyboard opening or closing by watching the window's visible height on each
 * global layout of the decor view. setListener builds an instance, which registers the callback,
 * and then sets its listener. Each call adds another callback that stays on the decor view.
 */
package com.bravolio.teacher.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：根据窗口可见高度的变化判断，回调键盘高度。
 */
public class SoftKeyBoardListener {
    private final View rootView;
    /**
     * Last accepted visible height in pixels. 0 means not yet measured, so the first layout only
     * records it.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Positive when the visible area shrank. Example: with a baseline of 1800 and a
                // keyboard leaving 1000, change is 800, keyBoardShow(800) runs and the baseline
                // becomes 1000. Returning to 1800 gives -800 and keyBoardHide(800). While listener
                // is null, the baseline does not move.
                int change = rootViewVisibleHeight - visibleHeight;
                // Changes under 200 px are taken as bars or insets, not the keyboard.
                if (listener != null && change > 200) {
                    listener.keyBoardShow(change);
                    rootViewVisibleHeight = visibleHeight;
                } else if (listener != null && -change > 200) {
                    listener.keyBoardHide(-change);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
