// Stand-in for the JPTabBar library (com.jpeng), written for this app: a bottom tab bar built from
// the @Titles, @NorIcons and @SeleIcons static arrays of the activity that holds it, one tab per
// title showing its normal or selected icon. A tap selects the tab and turns the ViewPager given
// to setContainer; swiping the pager selects the matching tab. Each change goes to the listener.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

public class JPTabBar extends LinearLayout {
    private static final int NORMAL_COLOR = 0xFF888888;
    private static final int SELECTED_COLOR = 0xFF2DA6E8;
    private String[] mTitles = new String[0];
    private int[] mNormalIcons;
    private int[] mSelectedIcons;
    private int mSelected;
    private ViewPager mPager;
    private OnTabSelectListener mTabListener;
    private BadgeDismissListener mDismissListener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readArrays(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTitles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
            ImageView icon = new ImageView(context);
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(context);
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title);
            tab.setOnClickListener(v -> {
                select(index);
                if (mPager != null) {
                    mPager.setCurrentItem(index, false);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelection();
    }

    private void readArrays(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        try {
            for (Field field : context.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(Titles.class)) {
                    mTitles = (String[]) field.get(null);
                } else if (field.isAnnotationPresent(NorIcons.class)) {
                    mNormalIcons = (int[]) field.get(null);
                } else if (field.isAnnotationPresent(SeleIcons.class)) {
                    mSelectedIcons = (int[]) field.get(null);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mSelected;
            int[] icons = selected ? mSelectedIcons : mNormalIcons;
            if (icons != null) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setSelected(selected);
        }
    }

    private void select(int index) {
        if (index == mSelected) {
            return;
        }
        mSelected = index;
        showSelection();
        if (mTabListener != null) {
            mTabListener.onTabSelect(index);
        }
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabListener = listener;
    }

    public void setDismissListener(BadgeDismissListener listener) {
        // Stored but never called in this stub, unlike the JPTabBar library, which calls it when a
        // tab's badge is dragged away.
        mDismissListener = listener;
    }

    public void setContainer(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }
}
