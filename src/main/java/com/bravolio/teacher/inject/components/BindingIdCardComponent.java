/*
 * Activity-scoped component that depends on ApplicationComponent; its inject method fills a
 * BindingIdCardActivity's fields from the bindings BindingIdCardModule provides.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.inject.modules.BindingIdCardModule;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.BindingIdCardActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, //为了表示 BindingIdCardComponent 是 ApplicationComponent 的子组件,要标注依赖
modules = {
        BindingIdCardModule.class
})
public interface BindingIdCardComponent {

    void inject(BindingIdCardActivity addClass);
}
