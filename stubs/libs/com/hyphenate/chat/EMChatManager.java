// Stand-in for the Huanxin chat SDK's chat manager, written for this app: a sent message is kept
// in the conversation with its receiver (a user or a group), in memory.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new HashMap<>();

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).getAllMessages().add(message);
    }

    public EMConversation getConversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }
}
