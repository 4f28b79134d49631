// Stand-in for the Huanxin EaseUI kit's EaseConstant, written for this app: the extras a chat
// screen is started with, as the contact list passes them.
package com.hyphenate.easeui;

public class EaseConstant {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}
