// Stand-in for the Huanxin EaseUI kit's EaseChatRow, written for this app: one row of a chat
// list, showing its message's text.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

public class EaseChatRow extends LinearLayout {

    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    protected TextView contentView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        contentView = new TextView(context);
        contentView.setText(message.getText());
        addView(contentView);
    }
}
