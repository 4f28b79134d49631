package com.bravolio.teacher.module.base;

/**
 * description: 加载数据的view接口
 */
public interface ILoadDataView<T> extends IBaseView {
    /**
     * 解析加载完毕后更新视图
     */
    void loadData(T t);

    /**
     * 加载更多
     */
    void loadMoreData(T t);

    /**
     * 数据为空 不在请求数据
     */
    void loadNoData();

}
