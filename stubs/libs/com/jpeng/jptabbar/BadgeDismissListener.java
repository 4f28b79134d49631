// Stand-in for the JPTabBar library (com.jpeng), written for this app: told when a tab's badge is
// dismissed. This stand-in shows no badges (the app sets none), so it is only kept.
package com.jpeng.jptabbar;

public interface BadgeDismissListener {
    void onDismiss(int position);
}
