/*
 * Declares a @PerActivity component depending on ApplicationComponent, with bindings from
 * EditIdCardModule, whose inject method populates an EditIdCardActivity's injected members.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.inject.modules.EditIdCardModule;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.EditIdCardActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = EditIdCardModule.class)
public interface EditIdCardComponent {
    void inject(EditIdCardActivity editIdCardActivity);
}
