/*
 * Activity-scoped component, dependent on ApplicationComponent, whose inject fills a
 * ClassListActivity's fields from ClassListModule's bindings.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.inject.modules.ClassListModule;
import com.bravolio.teacher.module.ClassListActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
modules = {
        ClassListModule.class
})
public interface ClassListComponent {

    void inject(ClassListActivity loginActivity);

}
