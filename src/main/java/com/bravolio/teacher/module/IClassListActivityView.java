/*
 * View contract for the class list screen: the base view callbacks plus a callback that receives
 * the loaded classes.
 */
package com.bravolio.teacher.module;

import com.bravolio.teacher.module.base.IBaseView;
import com.bravolio.teacher.retrofit.bean.ProClassListOfTeacher;

import java.util.List;

public interface IClassListActivityView extends IBaseView {

    void loadClassInfoData(List<ProClassListOfTeacher.ClassesEntity> body);
}
