/*
 * Static facade over the SPUtils singleton that keeps the logged-in user's session and profile as
 * key-value pairs. Each setter writes one fixed lowercase key and the matching getter reads that
 * same key back, so the two must keep using the same string. Values persist across screens and
 * restarts without passing objects around. MainActivity fills the profile keys after login, and
 * clear() wipes the store while keeping the phone number.
 */
package com.bravolio.teacher;

import com.bravolio.teacher.util.SPUtils;

public class User {
    /**
     * Keeps the phone number across a clear: it is read first, every key is removed, then it is
     * written back; e.g. with a stored phone, token and class id, only the phone remains
     * afterwards.
     */
    public static void clear() {
       String phoneNumber = getPhoneNumber();
        SPUtils.getInstance().clear();
        setPhoneNumber(phoneNumber);

    }

    //设备号
    public static void setDeviceToken(String devicetoken) {
        SPUtils.getInstance().put("devicetoken", devicetoken);
    }

    public static String getDeviceToken() {
        return SPUtils.getInstance().getString("devicetoken");
    }

    public static void setClassName(String classname) {
        SPUtils.getInstance().put("classname", classname);
    }

    public static String getClassName() {
        return SPUtils.getInstance().getString("classname");
    }

    /**
     * Same key as getClassName(), but the caller's fallback text is passed to SPUtils for when no
     * value is found.
     */
    public static String getClassName(String defaultClassName) {
        return SPUtils.getInstance().getString("classname", defaultClassName);
    }

    public static void setXyfcBackground(String xyfcbackground) {
        SPUtils.getInstance().put("xyfcbackground", xyfcbackground);
    }

    public static String getXyfcBackground() {
        return SPUtils.getInstance().getString("xyfcbackground");
    }

    public static void setIsInHuanxin(boolean isinhuanxin) {
        SPUtils.getInstance().put("isinhuanxin", isinhuanxin);
    }

    public static boolean getIsInHuanxin() {
        return SPUtils.getInstance().getBoolean("isinhuanxin");
    }

    /**
     * Read by MainActivity when it refreshes message state after class-list loads and event-bus
     * messages.
     */
    public static void setHaveMessages(boolean havemessages) {
        SPUtils.getInstance().put("havemessages", havemessages);
    }

    public static boolean getHaveMessages() {
        return SPUtils.getInstance().getBoolean("havemessages");
    }

    public static void setAccessToken(String accesstoken) {
        SPUtils.getInstance().put("accesstoken", accesstoken);
    }

    public static String getAccessToken() {
        return SPUtils.getInstance().getString("accesstoken");
    }

    /**
     * Written by MainActivity's update check with the server's version code on each code-0 reply.
     */
    public static void setServerVerstion(int serververstion) {
        SPUtils.getInstance().put("serververstion", serververstion);
    }

    public static int getServerVerstion() {
        return SPUtils.getInstance().getInt("serververstion");
    }

    public static void setSchoolId(String schoolid) {
        SPUtils.getInstance().put("schoolid", schoolid);
    }

    public static String getSchoolId() {
        return SPUtils.getInstance().getString("schoolid");
    }

    public static void setClassId(String classid) {
        SPUtils.getInstance().put("classid", classid);
    }

    public static String getClassId() {
        return SPUtils.getInstance().getString("classid");
    }

    public static void setTeacherId(String teacherid) {
        SPUtils.getInstance().put("teacherid", teacherid);
    }

    public static String getTeacherId() {
        return SPUtils.getInstance().getString("teacherid");
    }

    /**
     * WelcomeActivity reads this key to choose between the main and login screens.
     */
    public static void setUserId(String userid) {
        SPUtils.getInstance().put("userid", userid);
    }

    public static String getUserId() {
        return SPUtils.getInstance().getString("userid");
    }

    public static void setPhoneNumber(String phonenumber) {
        SPUtils.getInstance().put("phonenumber", phonenumber);
    }

    public static String getPhoneNumber() {
        return SPUtils.getInstance().getString("phonenumber");
    }

    public static void setPassword(String password) {
        SPUtils.getInstance().put("password", password);
    }

    public static String getPassword() {
        return SPUtils.getInstance().getString("password");
    }

    public static void setToken(String token) {
        SPUtils.getInstance().put("token", token);
    }

    public static String getToken() {
        return SPUtils.getInstance().getString("token");
    }


    public static void setLogo(String logo) {
        SPUtils.getInstance().put("logo", logo);
    }

    public static String getLogo() {
        return SPUtils.getInstance().getString("logo");
    }

    public static void setMemo(String memo) {
        SPUtils.getInstance().put("memo", memo);
    }

    public static String getMemo() {
        return SPUtils.getInstance().getString("memo");
    }

    public static void setName(String name) {
        SPUtils.getInstance().put("name", name);
    }

    public static String getName() {
        return SPUtils.getInstance().getString("name");
    }

    public static void setGender(String gender) {
        SPUtils.getInstance().put("gender", gender);
    }

    public static String getGender() {
        return SPUtils.getInstance().getString("gender");
    }

    /**
     * RVActivity 关闭
     */

    public static void setFinishRVActivity(int finish) {
        SPUtils.getInstance().put("finishrvactivity", finish);
    }

    public static int getFinishRVActivity() {
        return SPUtils.getInstance().getInt("finishrvactivity");
    }

}
