/*
 * Fragment-scoped component, dependent on ApplicationComponent, whose inject fills a
 * ClassStatusFragment's fields from the bindings of ClassStatusFragmentModule.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerFragment;
import com.bravolio.teacher.inject.modules.ClassStatusFragmentModule;
import com.bravolio.teacher.module.fragment.ClassStatusFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = {
        ClassStatusFragmentModule.class
})
public interface ClassStatusFragmentComponent {

    void inject(ClassStatusFragment classStatusFragment);
}
