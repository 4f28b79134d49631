/*
 * Declares a @PerFragment component depending on ApplicationComponent, with bindings from
 * MyFragmentModule, whose inject method populates a MyFragment's members.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerFragment;
import com.bravolio.teacher.inject.modules.MyFragmentModule;
import com.bravolio.teacher.module.fragment.MyFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = MyFragmentModule.class)
public interface MyFragmentComponent {
    void inject(MyFragment myFragment);
}
