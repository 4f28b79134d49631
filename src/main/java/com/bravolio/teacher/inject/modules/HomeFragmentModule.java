/*
 * Provides the home fragment's presenter and item adapter. The presenter gets the teacher and
 * school ids stored at construction, and the adapter gets only the fragment. Both are scoped per
 * fragment component.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerFragment;
import com.bravolio.teacher.module.adapter.SelectIItemsAdapter;
import com.bravolio.teacher.module.fragment.HomeFragment;
import com.bravolio.teacher.module.fragment.HomeFragmentModulePresenter;
import com.bravolio.teacher.module.fragment.IMainFragmentPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeFragmentModule {

    private final HomeFragment context;

    private final String mTeacherid;

    private final String schoolId;

    /**
     * The teacherid argument is passed to the presenter second, with schoolid third.
     */
    public HomeFragmentModule(HomeFragment context, String teacherid, String schoolid) {
        this.context = context;
        this.mTeacherid = teacherid;
        this.schoolId = schoolid;
    }

    @PerFragment
    @Provides
    public IMainFragmentPresenter providePresenter(){
          return new HomeFragmentModulePresenter(context, this.mTeacherid, this.schoolId);
    }
    @PerFragment
    @Provides
    public SelectIItemsAdapter provideAdapter(){

        return new SelectIItemsAdapter(context);
    }
}
