// Stand-in for the Umeng share SDK's ShareAction, written for this app. There is no share board
// and no platform app here: open() shares to the first platform offered, keeps the share in
// lastShare and reports it to the listener as shared.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    /** The last share opened, for a caller or a check to read. */
    public static ShareAction lastShare;

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb media;
    private UMShareListener callback;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        platform = displayList.length > 0 ? displayList[0] : null;
        lastShare = this;
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }

    public UMWeb getMedia() {
        return media;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public SHARE_MEDIA[] getDisplayList() {
        return displayList;
    }
}
