// Stand-in for the Umeng share SDK's SHARE_MEDIA, written for this app: the platforms it offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
