/*
 * Callbacks the card-list presenter calls: loadData replaces the shown cards and
 * deleteIdCardSuccess removes the row at a position.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import com.bravolio.teacher.module.base.IBaseView;
import com.bravolio.teacher.retrofit.bean.ProGetIdCardInfo;

import java.util.List;

public interface IBindingIdCardView extends IBaseView {
    void loadData(List<ProGetIdCardInfo.CarListBean> carListBeen);

    void deleteIdCardSuccess(int position);

}
