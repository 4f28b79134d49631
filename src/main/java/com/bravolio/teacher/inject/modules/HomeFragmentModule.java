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

    private final String mStudentid;

    private final String schoolId;

    /**
     * The token argument is stored as mStudentid and passed to the presenter second, with schoolid
     * third.
     */
    public HomeFragmentModule(HomeFragment context, String token, String schoolid) {
        this.context = context;
        this.mStudentid = token;
        this.schoolId = schoolid;
    }

    @PerFragment
    @Provides
    public IMainFragmentPresenter providePresenter(){
          return new HomeFragmentModulePresenter(context, this.mStudentid, this.schoolId);
    }
    /**
     * The adapter holds the fragment; there is one instance per component.
     */
    @PerFragment
    @Provides
    public SelectIItemsAdapter provideAdapter(){

        return new SelectIItemsAdapter(context);
    }
}
