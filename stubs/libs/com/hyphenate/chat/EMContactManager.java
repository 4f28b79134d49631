// Stand-in for the Huanxin chat SDK's contact manager, written for this app: this device's chat
// contacts (user names), kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    private final List<String> contacts = new ArrayList<>();

    /** The live list: a user name added to it is a contact of this device. */
    public List<String> getAllContactsFromServer() {
        return contacts;
    }
}
