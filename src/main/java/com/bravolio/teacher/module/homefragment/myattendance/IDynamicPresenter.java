/*
 * Requests for the attendance screen: one day's record by date, and a month's entries by date.
 */
package com.bravolio.teacher.module.homefragment.myattendance;

import com.bravolio.teacher.module.base.IBasePresenter;

public interface IDynamicPresenter extends IBasePresenter {

    void getDynamicRecoder(String date);

    void getDynamic(String current_date);
}
