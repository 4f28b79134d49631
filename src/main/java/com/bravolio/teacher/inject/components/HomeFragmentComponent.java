/*
 * Declares a @PerFragment component that depends on ApplicationComponent, takes bindings from
 * HomeFragmentModule, and fills a HomeFragment's injected members via inject.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerFragment;
import com.bravolio.teacher.inject.modules.HomeFragmentModule;
import com.bravolio.teacher.module.fragment.HomeFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = HomeFragmentModule.class)
public interface HomeFragmentComponent {
    void inject(HomeFragment homeFragment);
}
