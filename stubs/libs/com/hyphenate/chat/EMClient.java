// Stand-in for the Huanxin (Hyphenate) chat SDK's EMClient, written for this app. The served SDK
// needs native libraries a JVM cannot load; this one keeps this device's groups, contacts and
// conversations in memory.
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return instance;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** Signs this device out of chat; 0 means it went through. */
    public int logout(boolean unbindToken) {
        return 0;
    }
}
