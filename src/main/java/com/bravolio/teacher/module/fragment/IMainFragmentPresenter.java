/*
 * Requests behind HomeFragment: one class's attendance status for a date, and the home page's
 * message data.
 */
package com.bravolio.teacher.module.fragment;

import com.bravolio.teacher.module.base.IBasePresenter;

public interface IMainFragmentPresenter extends IBasePresenter {

    /**
     * 获取班级考勤状态
     */
    void getClassDayKaoQinStatusData(String classId, String currentDate);


    /**
     *  获取首页页面接口数据
     */
    void getFirstPageInterfaceData();
}
