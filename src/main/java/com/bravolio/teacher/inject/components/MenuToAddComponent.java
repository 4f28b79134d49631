/*
 * Declares a @PerActivity component that depends on ApplicationComponent, draws bindings from
 * MenuToAddModule, and fills a MenuToAddActivity's injected members through inject.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.inject.modules.MenuToAddModule;
import com.bravolio.teacher.module.homefragment.everyRecipe.MenuToAddActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = MenuToAddModule.class)
public interface MenuToAddComponent {
    void inject(MenuToAddActivity menuToAddActivity);
}
