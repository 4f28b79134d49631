/*
 * Lazily created singleton that builds a map from each contact username to an EaseUser, using the
 * contact list fetched from the chat server.
 */
package com.bravolio.teacher.huanxin;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Hashtable;
import java.util.Map;

/**
 * 环信帮助类
 */
public class DemoHelper {

    private static DemoHelper instance;

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 环信联系人，用户名 → EaseUser
     */
    public Map<String, EaseUser> getContactList() {
        // Each call fetches the list again and builds a fresh map; a Hashtable rejects null keys.
        Map<String, EaseUser> contactList = new Hashtable<>();
        for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
            contactList.put(username, new EaseUser(username));
        }
        return contactList;
    }
}
