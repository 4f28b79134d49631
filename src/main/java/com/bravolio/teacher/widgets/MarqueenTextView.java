/*
 * Single-line TextView whose marquee scrolls endlessly because it always claims to be focused.
 */
package com.bravolio.teacher.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：单行，不需要焦点也一直滚动。
 */
public class MarqueenTextView extends TextView {

    public MarqueenTextView(Context context) {
        this(context, null);
    }

    public MarqueenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only for a focused or selected view, so answering true starts it
        // without real focus.
        return true;
    }
}
