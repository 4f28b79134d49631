/*
 * Overlay that starts hidden and is shown by setEmptyStatus, which picks the spinner and message
 * for the given status; hide() hides the whole overlay again. The stored status also gates the
 * message click, which calls the retry listener only in the no-network state, and decides whether
 * setEmptyMessage changes the visible text at once.
 */
package com.bravolio.teacher.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravolio.teacher.R;

/**
 * 盖在内容上的状态页：1 加载中，2 网络异常（点击重试），3 暂无数据；hide() 隐藏。
 */
public class EmptyLayout extends FrameLayout {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;

    private final ProgressBar mLoading;
    private final TextView mMsg;
    private String mEmptyMessage = "暂无数据";
    /**
     * Zero until the first setEmptyStatus, so until then a tap never retries and setEmptyMessage
     * only stores its text.
     */
    private int mStatus;
    private OnRetryListener mOnRetryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_empty_layout, this);
        mLoading = (ProgressBar) findViewById(R.id.empty_loading);
        mMsg = (TextView) findViewById(R.id.empty_msg);
        mMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatus == STATUS_NO_NET && mOnRetryListener != null) {
                    mOnRetryListener.onRetry();
                }
            }
        });
        setVisibility(GONE);
    }

    public void setEmptyStatus(int status) {
        mStatus = status;
        setVisibility(VISIBLE);
        // The spinner shows only for loading; every other status hides it.
        mLoading.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        if (status == STATUS_LOADING) {
            mMsg.setText("加载中...");
        } else if (status == STATUS_NO_NET) {
            mMsg.setText("网络异常，点击重试");
        } else {
            // Any status other than loading or no-network, not only 3, falls through to the stored
            // empty message.
            mMsg.setText(mEmptyMessage);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setEmptyMessage(String msg) {
        mEmptyMessage = msg;
        // Otherwise the text is only stored and appears the next time a no-data status is set.
        if (mStatus == STATUS_NO_DATA) {
            mMsg.setText(msg);
        }
    }

    public void setRetryListener(OnRetryListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
