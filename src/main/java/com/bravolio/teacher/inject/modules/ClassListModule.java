/*
 * Provides the class list screen's presenter and adapter, both tied to the ClassListActivity given
 * at construction. The presenter also gets the teacher id.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.module.ClassListActivity;
import com.bravolio.teacher.module.ClassListPresenter;
import com.bravolio.teacher.module.adapter.ClassListAdapter;
import com.bravolio.teacher.module.base.IBasePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ClassListModule {

    private final ClassListActivity mActivity;

    private final String mTeacherid;

    public  ClassListModule(ClassListActivity mActivity,String teacherid) {
        this.mActivity = mActivity;
        mTeacherid = teacherid;
    }

    @PerActivity
    @Provides
    public IBasePresenter providePresenter(){
        return new ClassListPresenter(mActivity,mTeacherid);
    }

    @PerActivity
    @Provides
    public ClassListAdapter provideAdapter(){

        // Made on the first request and then reused for this activity's component.
        return  new ClassListAdapter(mActivity);

    }
}
