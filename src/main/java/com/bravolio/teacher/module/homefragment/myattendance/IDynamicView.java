/*
 * Callbacks through which the presenter delivers results to the attendance screen: a single day's
 * record, and the list of dated entries for a month.
 */
package com.bravolio.teacher.module.homefragment.myattendance;

import com.bravolio.teacher.module.base.IBaseView;
import com.bravolio.teacher.retrofit.bean.ProCurDayKaoqin;
import com.bravolio.teacher.retrofit.bean.ProCurMonthKaoqin;

import java.util.List;

public interface IDynamicView extends IBaseView {
    void loadDynamicRecoder(ProCurDayKaoqin proCurDayKaoqin);

    void loadData(List<ProCurMonthKaoqin.DataEntity> mData);
}
