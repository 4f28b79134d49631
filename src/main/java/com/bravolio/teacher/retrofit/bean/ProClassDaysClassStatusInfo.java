/*
 * Holds one class's attendance snapshot for a day: the class name, a total count and three student
 * lists with different field sets. Class members carry only a name and phone, unsigned students
 * carry an id, name and guardian contact, and the third list adds an id and a time string. The
 * three lists are independent, and nothing here checks that total matches any list's size.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//班级当天考勤
public class ProClassDaysClassStatusInfo {
    private int code;
    private String classname;
    /**
     * Stored apart from the list sizes; reads as 0 when unset.
     */
    private int total;
    private List<ClassStuEntity> classStu;
    private List<UnsigninStudentsEntity> unsigninStudents;
    private List<HappyStudentsEntity> happyStudents;

    public int getCode() {
        return code;
    }

    public String getClassname() {
        return classname;
    }

    public int getTotal() {
        return total;
    }

    public List<ClassStuEntity> getClassStu() {
        return classStu;
    }

    public List<UnsigninStudentsEntity> getUnsigninStudents() {
        return unsigninStudents;
    }

    public List<HappyStudentsEntity> getHappyStudents() {
        return happyStudents;
    }

    public static class ClassStuEntity {
        private String studentname;
        private String tel;

        public String getStudentname() {
            return studentname;
        }

        public String getTel() {
            return tel;
        }
    }

    public static class UnsigninStudentsEntity {
        private int studentid;
        private String name;
        private String guardianContact;

        public int getStudentid() {
            return studentid;
        }

        public String getName() {
            return name;
        }

        public String getGuardianContact() {
            return guardianContact;
        }
    }

    public static class HappyStudentsEntity {
        private int studentid;
        private String studentname;
        private String tel;
        /**
         * Time is a String here, unlike the long timestamps elsewhere in this package, and it is
         * returned without parsing.
         */
        private String time;

        public int getStudentid() {
            return studentid;
        }

        public String getStudentname() {
            return studentname;
        }

        public String getTel() {
            return tel;
        }

        public String getTime() {
            return time;
        }
    }
}
