/*
 * Lists removed students, each with an int studentid and Strings for name, gender, class name,
 * guardian and guardian contact.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//已删除学生list
public class ProRedoStuListInfo {
    private int code;
    private List<StuCutEntity> stuCut;

    public int getCode() {
        return code;
    }

    public List<StuCutEntity> getStuCut() {
        return stuCut;
    }

    public static class StuCutEntity {
        /**
         * The only int field in the entry; reads as 0 when unset.
         */
        private int studentid;
        private String sname;
        /**
         * Gender is free text, not an enum, so compare it by value.
         */
        private String gender;
        private String classname;
        private String guardian;
        private String guardianContact;

        public int getStudentid() {
            return studentid;
        }

        public String getSname() {
            return sname;
        }

        public String getGender() {
            return gender;
        }

        public String getClassname() {
            return classname;
        }

        public String getGuardian() {
            return guardian;
        }

        public String getGuardianContact() {
            return guardianContact;
        }
    }
}
