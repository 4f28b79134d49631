/*
 * Declares a @PerActivity component that depends on ApplicationComponent, draws bindings from
 * DynamicModule, and fills a DynamicActivity's injected members through inject.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.inject.modules.DynamicModule;
import com.bravolio.teacher.module.homefragment.myattendance.DynamicActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = DynamicModule.class)
public interface DynamicComponent {
    void inject(DynamicActivity dynamicActivity);
}
