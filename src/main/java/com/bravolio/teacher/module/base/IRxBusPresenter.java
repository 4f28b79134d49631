package com.bravolio.teacher.module.base;

import rx.functions.Action1;

/**
 * description: 接收到rxbus事件的 presenter接口
 */
public interface IRxBusPresenter extends IBasePresenter {

    /**
     * 注册rbBus
     */
    <T> void registerRxBus(Class<T> eventType, Action1<T> action1);

    /**
     * 解除订阅 防止内存泄漏
     */
    void unregisterRxBus();
}
