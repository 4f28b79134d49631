// Stand-in for the Huanxin EaseUI kit's EaseUser, written for this app: a chat contact.
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
