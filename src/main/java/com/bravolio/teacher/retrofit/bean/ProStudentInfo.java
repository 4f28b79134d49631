/*
 * Returns student details as a list held in a field named code, so here code is a list of records,
 * not a numeric result. Each record holds twelve Strings: name, gender, birth date, nation,
 * residence, address, guardian, phone, workplace, memo, an isteacher marker and a relation.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//学生信息
public class ProStudentInfo {
    private List<CodeEntity> code;

    public List<CodeEntity> getCode() {
        return code;
    }

    public static class CodeEntity {
        private String name;
        private String gender;
        /**
         * Kept as a String; no date parsing happens in this class.
         */
        private String birthDate;
        private String nation;
        private String residence;
        private String address;
        private String guardian;
        private String tel;
        private String workPlace;
        private String memo;
        /**
         * A String, not a boolean, so callers must test its text.
         */
        private String isteacher;
        private String relation;

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getNation() {
            return nation;
        }

        public String getResidence() {
            return residence;
        }

        public String getAddress() {
            return address;
        }

        public String getGuardian() {
            return guardian;
        }

        public String getTel() {
            return tel;
        }

        public String getWorkPlace() {
            return workPlace;
        }

        public String getMemo() {
            return memo;
        }

        public String getIsteacher() {
            return isteacher;
        }

        public String getRelation() {
            return relation;
        }
    }
}
