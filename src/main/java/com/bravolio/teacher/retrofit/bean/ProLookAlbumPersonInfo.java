/*
 * Lists album viewers as pairs of a name and an int flag under a result code. The flag values have
 * no meaning defined in this class.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//相册浏览记录
public class ProLookAlbumPersonInfo {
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
        private int flag;

        public String getName() {
            return name;
        }

        public int getFlag() {
            return flag;
        }
    }
}
