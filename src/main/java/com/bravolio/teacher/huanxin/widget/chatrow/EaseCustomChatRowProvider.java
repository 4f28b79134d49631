package com.bravolio.teacher.huanxin.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * 提供自定义消息行
 */
public interface EaseCustomChatRowProvider{

    /**
     * Get custom chat rows number
     * @return
     */
    int getCustomChatRowTypeCount();
    
    /**
     * Get custom chat row itemType
     * @param message
     * @return
     */
	int getCustomChatRowType(EMMessage message);
	
    /**
     * Get custom chat row
     * @param message
     * @param position
     * @param adapter
     * @return
     */
	EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
