/*
 * Title-less confirmation dialog on a transparent window with a message line, a cancel button that
 * dismisses it and a confirm button that only forwards the click to a listener. The confirm path
 * never dismisses here, so closing after confirmation is the listener's job.
 */
package com.bravolio.teacher.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravolio.teacher.R;

/**
 * 确认对话框：显示提示文字，点确定时回调，点取消关闭。
 */
public class DeleteDialog extends Dialog {
    private final TextView mMsg;
    private DialogDeleteListener mListener;

    public DeleteDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_delete_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mMsg = (TextView) findViewById(R.id.delete_msg);
        findViewById(R.id.delete_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.delete_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing; the view passed on is the confirm
                // button.
                if (mListener != null) {
                    mListener.selectCallBack(v);
                }
            }
        });
    }

    public void setMsgHintText(String msg) {
        mMsg.setText(msg);
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public DeleteDialog setSelectCallBackLister(DialogDeleteListener listener) {
        mListener = listener;
        return this;
    }

    public interface DialogDeleteListener {
        void selectCallBack(View view);
    }
}
