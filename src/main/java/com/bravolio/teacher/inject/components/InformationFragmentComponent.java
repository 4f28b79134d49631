/*
 * Declares a @PerFragment component depending on ApplicationComponent, with bindings from
 * InformationFragmentModule, whose inject method populates an InformationFragment's injected
 * members.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerFragment;
import com.bravolio.teacher.inject.modules.InformationFragmentModule;
import com.bravolio.teacher.module.fragment.InformationFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = InformationFragmentModule.class)
public interface InformationFragmentComponent {
    void inject(InformationFragment mainFragment);
}
