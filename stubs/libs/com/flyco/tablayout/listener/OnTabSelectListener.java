// Stand-in for the FlycoTabLayout library (com.flyco), written for this app: told when a tab
// becomes selected, or is tapped again while selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
