/*
 * Groups contacts in two levels. The outer list holds named groups, and each group holds its own
 * list of contacts with a name, phone and logo. Both levels use a field named data, so getData on
 * the outer class and getData on a group return different element types.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//通讯录联系人
public class ProTeacherFriendsListInfo {
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String name;
        private List<LianXiRenDataEntity> data;

        public String getName() {
            return name;
        }

        public List<LianXiRenDataEntity> getData() {
            return data;
        }

        public static class LianXiRenDataEntity {
            private String name;
            private String tel;
            private String logo;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
