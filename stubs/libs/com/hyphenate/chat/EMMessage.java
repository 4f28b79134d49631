// Stand-in for the Huanxin chat SDK's EMMessage, written for this app: a text message to a user
// or a group.
package com.hyphenate.chat;

public class EMMessage {

    private final String to;
    private final String text;

    private EMMessage(String text, String to) {
        this.text = text;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(content, to);
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }
}
