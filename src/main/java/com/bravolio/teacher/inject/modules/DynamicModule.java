/*
 * Provides one activity-scoped presenter for DynamicActivity, bound to the IDynamicPresenter
 * interface so callers depend only on that type.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.module.homefragment.myattendance.DynamicActivity;
import com.bravolio.teacher.module.homefragment.myattendance.DynamicPresenter;
import com.bravolio.teacher.module.homefragment.myattendance.IDynamicPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class DynamicModule {
    private final DynamicActivity mActivity;
    private final String mTeacherid;

    /**
     * teacherid is stored and passed to DynamicPresenter.
     */
    public DynamicModule(DynamicActivity mActivity, String teacherid) {
        this.mActivity = mActivity;
        mTeacherid = teacherid;
    }


    @PerActivity
    @Provides
    public IDynamicPresenter providePresenter(){
        // Built on first request and reused for the life of the activity-scoped component that
        // holds this module.
        return new DynamicPresenter(mActivity, mTeacherid);
    }
}
