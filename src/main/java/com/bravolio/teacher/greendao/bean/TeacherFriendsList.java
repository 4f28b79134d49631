/*
 * Entity for a teacher contact row that greenDAO stores in TEACHER_FRIENDS_LIST: an auto-increment
 * id plus name, phone and logo strings, any of which may be null.
 */
package com.bravolio.teacher.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 教师通讯录联系人（本地缓存）
 */
@Entity
public class TeacherFriendsList {
    /**
     * Left null before insert so the database assigns the next id, which the DAO then writes back.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String tel;
    private String logo;

    /**
     * Full constructor the DAO uses when reading a row; its argument order matches the column
     * order.
     */
    public TeacherFriendsList(Long id, String name, String tel, String logo) {
        this.id = id;
        this.name = name;
        this.tel = tel;
        this.logo = logo;
    }

    public TeacherFriendsList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return this.tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
