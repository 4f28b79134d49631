/*
 * Adds the card add and card change requests to the base presenter contract for the editor form.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import com.bravolio.teacher.module.base.IBasePresenter;

public interface IEditIdCardPresenter extends IBasePresenter {
    void addIdCardNum(String type, String myid, String mycar, String mytype, String schoolid);
    void changeIdCardNum(String type,String mycar,String cid);


}
