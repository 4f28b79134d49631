// Stand-in for the Android-SpinKit library (com.github.ybq), written for this app: a spinning
// loading indicator (a plain indeterminate ProgressBar) that the app shows and hides.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
