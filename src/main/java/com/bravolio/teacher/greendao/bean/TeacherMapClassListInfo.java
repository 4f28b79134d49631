/*
 * Entity for one class of the teacher, cached locally by greenDAO: row id, class id, class name, a
 * flag string and a count. SelectClassAdapter shows classname and compares classid with
 * User.getClassId() to tick the current class.
 */
package com.bravolio.teacher.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 教师所带班级（本地缓存）
 */
@Entity
public class TeacherMapClassListInfo {
    @Id(autoincrement = true)
    private Long id;
    /**
     * classid is unique in the table, so a plain insert of a second row with the same classid is
     * rejected.
     */
    @Unique
    @NotNull
    private int classid;
    private String classname;
    private String topteacherflag;
    /**
     * A primitive int, so it is 0 rather than null when never set.
     */
    @NotNull
    private int count;

    public TeacherMapClassListInfo(Long id, int classid, String classname,
            String topteacherflag, int count) {
        this.id = id;
        this.classid = classid;
        this.classname = classname;
        this.topteacherflag = topteacherflag;
        this.count = count;
    }

    public TeacherMapClassListInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClassid() {
        return this.classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return this.classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getTopteacherflag() {
        return this.topteacherflag;
    }

    public void setTopteacherflag(String topteacherflag) {
        this.topteacherflag = topteacherflag;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
