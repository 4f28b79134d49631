/*
 * Singleton root component built from ApplicationModule; exposes Context so components depending
 * on it can use it.
 */
package com.bravolio.teacher.inject.components;

import android.content.Context;

import com.bravolio.teacher.inject.modules.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class
})
public interface ApplicationComponent {

    // 为了让 子组件 能够得到被 父组件 依赖的Context 从而用于提供依赖
    Context getContext();
}
