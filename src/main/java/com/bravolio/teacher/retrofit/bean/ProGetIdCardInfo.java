/*
 * Lists card records, each an int id paired with a registerID string.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//ID卡list
public class ProGetIdCardInfo {
    private int code;
    private List<CarListBean> carList;

    public int getCode() {
        return code;
    }

    public List<CarListBean> getCarList() {
        return carList;
    }

    public static class CarListBean {
        private int id;
        /**
         * Kept as a String, so leading zeros or letters survive unchanged.
         */
        private String registerID;

        public int getId() {
            return id;
        }

        public String getRegisterID() {
            return registerID;
        }
    }
}
