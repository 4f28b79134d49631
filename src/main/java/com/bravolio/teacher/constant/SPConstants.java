/*
 * String key constants, each equal to its constant name in lower case (for example `TOKEN` is
 * "token"), so every caller uses the same spelling. The class has only static fields.
 */
package com.bravolio.teacher.constant;

public  final  class SPConstants {
    public static final String FINISHRVACTIVITY = "finishrvactivity";
    public static final String TOKEN = "token";
    public static final String DEVICETOKEN = "devicetoken";
    public static final String SCHOOLID = "schoolid";
    public static final String XYFCBACKGROUND = "xyfcbackground";
    public static final String HAVEMESSAGES = "havemessages";
    public static final String SERVERVERSTION ="serververstion";  // 服务器版本号
    public static final String PASSWORD = "password";
    public static final String USERID = "userid";
    public static final String NAME ="name";
    public static final String GENDER = "gender";
    public static final String MEMO = "memo";
    public static final String PHONENUMBER ="phonenumber";
    public static final String CLASSID = "classid";
    public static final String CLASSNAME = "classname";
    public static final String ACCESSTOKEN ="accesstoken";
    public static final String LOGO = "logo";
    public static final String ISINHUANXIN = "isinhuanxin"; //是否已经登录环信
    public static final String TEACHERID ="teacherid";

}
