/*
 * Supplies the information fragment's presenter, built with the teacher id, and its adapter, both
 * around the InformationFragment given. Both are exposed under general types and scoped per
 * fragment.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerFragment;
import com.bravolio.teacher.module.adapter.InformationAdapter;
import com.bravolio.teacher.module.base.IBasePresenter;
import com.bravolio.teacher.module.fragment.InformationFragment;
import com.bravolio.teacher.module.fragment.InformationFragmentPresenter;
import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.Module;
import dagger.Provides;

@Module
public class InformationFragmentModule {
    private final InformationFragment context;
    private final String teacherid;
    public InformationFragmentModule(InformationFragment context, String teacherid) {
        this.context = context;
        this.teacherid = teacherid;
    }



    @PerFragment
    @Provides
    public IBasePresenter providePresenter(){
        return  new InformationFragmentPresenter(context,teacherid);
    }

    @PerFragment
    @Provides
    public BaseQuickAdapter provideAdapter(){
        return  new InformationAdapter(context);
    }

}
