/*
 * Adds card deletion to the base presenter. The position comes back through deleteIdCardSuccess on
 * success.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import com.bravolio.teacher.module.base.IBasePresenter;

public interface IBindingIdCardPresenter extends IBasePresenter {
    void deleteIdCard(String myid, String mytype, int cid, int position);
}
