package com.bravolio.teacher.module.base;

/**
 * description: mvp的 presenter接口
 */
public interface IBasePresenter {
    /**
     * 获取数据
     */
    void getData(boolean isRefresh);

    /**
     * 加载更多
     */
    void getMoreData();
}
