// Stand-in for the SuperTextView library (com.allen.library), written for this app: a settings
// row showing its android:text, which the app only sets click listeners on.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
