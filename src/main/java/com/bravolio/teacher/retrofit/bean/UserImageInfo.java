/*
 * Holds a result code with a user's logo, name, gender and memo strings. Any string left unset
 * reads as null.
 */
package com.bravolio.teacher.retrofit.bean;

//用户头像与信息
public class UserImageInfo {
    private int code;
    private String logo;
    private String name;
    private String gender;
    private String memo;

    public int getCode() {
        return code;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getMemo() {
        return memo;
    }
}
