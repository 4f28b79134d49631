// Stand-in for the Umeng share SDK's UMShareAPI, written for this app. Shares finish at once in
// ShareAction, so no platform screen ever returns a result to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
