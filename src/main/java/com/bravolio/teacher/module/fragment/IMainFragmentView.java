/*
 * Callbacks through which HomeFragment's presenter delivers a notice title and a class's
 * attendance info for display.
 */
package com.bravolio.teacher.module.fragment;

import com.bravolio.teacher.module.base.IBaseView;
import com.bravolio.teacher.retrofit.bean.ProClassDaysClassStatusInfo;

public interface IMainFragmentView extends IBaseView {
    //新消息提示
    void loadNewMessageNotice(String title);

    /**
     * 加载考勤信息
     */
    void loadKaoQinData(ProClassDaysClassStatusInfo body);


}
