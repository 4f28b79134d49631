// Stand-in for the JPTabBar library (com.jpeng), written for this app: told the index of the tab
// that became selected.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);
}
