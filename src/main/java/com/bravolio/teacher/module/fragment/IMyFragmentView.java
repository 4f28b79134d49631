/*
 * Callbacks for a screen that shows the user's image info and must react when logout succeeds.
 */
package com.bravolio.teacher.module.fragment;

import com.bravolio.teacher.module.base.IBaseView;
import com.bravolio.teacher.retrofit.bean.UserImageInfo;

public interface IMyFragmentView extends IBaseView{
    /**
     * 加载用户信息
     * @param info  用户信息
     */
    void loadUserInfoData(UserImageInfo info);


    /**
     * 退出成功
     */
    void logoutSuccess();
}
