// Stand-in for the Huanxin chat SDK's group manager, written for this app: the groups this device
// belongs to, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    private final List<EMGroup> groups = new ArrayList<>();

    /** The live list: a group added to it is one this device belongs to. */
    public List<EMGroup> getAllGroups() {
        return groups;
    }
}
