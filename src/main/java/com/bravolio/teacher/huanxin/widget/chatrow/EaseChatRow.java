/*
 * Subclass of the EaseUI chat row that adds nothing and passes its context, message, list position
 * and adapter straight to the parent constructor.
 */
package com.bravolio.teacher.huanxin.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * 消息行（EaseUI 的 EaseChatRow）
 */
public class EaseChatRow extends com.hyphenate.easeui.widget.chatrow.EaseChatRow {

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
}
