/*
 * Holds the chat layer's string and int constants: reasons an account was logged out, request and
 * result codes, list item keys and action names.
 */
package com.bravolio.teacher.huanxin;

import com.hyphenate.easeui.EaseConstant;

/**
 * Extending EaseConstant lets callers read the library's chat keys and these app-specific ones
 * through this one class name.
 */
public class Constant extends EaseConstant {
    //*********登出或踢下线******************
    //账号已被移除
    public static final String ACCOUNT_REMOVED = "account_removed";
    //异地登录导致 账号被踢
    public static final String ACCOUNT_CONFLICT = "conflict";
    //账号被禁用导致被踢
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";

    //**********************请求码**************
    public static final int REQUEST_CODE = 30;
    /** 身份证号码保存成功 */
    public static final int SETTING_ID_CARD_NUM_SAVE_SUCCESS = 40;

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";


    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    /** 群组状态发生变化,例如删除了群组或者退出群 */
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
}
