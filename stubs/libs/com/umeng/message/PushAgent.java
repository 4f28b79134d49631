// Stand-in for the Umeng push SDK's PushAgent, written for this app. The served SDK (push 6.0.1)
// fails under Robolectric with a VerifyError, so this keeps the one call the app makes. There is
// no push service here, so an app start has nothing to report to.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void onAppStart() {
    }
}
