/*
 * Dagger module that keeps the Activity passed to its constructor in a final field for the
 * module's lifetime.
 */
package com.bravolio.teacher.inject.modules;

import android.app.Activity;

import dagger.Module;

/**
 * Activity 的 Module，持有当前 Activity
 */
@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }
}
