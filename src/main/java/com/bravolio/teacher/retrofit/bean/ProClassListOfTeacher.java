/*
 * Lists a teacher's classes, each with an id, a name, a count and a flag that is kept as a String
 * rather than a boolean, so callers must compare its text.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//老师的班级list
public class ProClassListOfTeacher {
    private int code;
    private List<ClassesEntity> classes;

    public int getCode() {
        return code;
    }

    public List<ClassesEntity> getClasses() {
        return classes;
    }

    public static class ClassesEntity {
        private int classid;
        private String classname;
        /**
         * Any test against this value must use string comparison such as equals, not ==.
         */
        private String topteacherflag;
        private int count;

        public int getClassid() {
            return classid;
        }

        public String getClassname() {
            return classname;
        }

        public String getTopteacherflag() {
            return topteacherflag;
        }

        public int getCount() {
            return count;
        }
    }
}
