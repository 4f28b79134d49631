/*
 * Builds the fragment-scoped presenter for MyFragment from the fragment and three strings: user
 * id, teacher id and token. Nothing else is provided.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerFragment;
import com.bravolio.teacher.module.base.IBasePresenter;
import com.bravolio.teacher.module.fragment.MyFragment;
import com.bravolio.teacher.module.fragment.MyFragmentModulePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyFragmentModule {
    private final String teacherid;

    private final MyFragment myFragment;

    private final String userid;

    private final String token;

    /**
     * Takes userid, teacherid, token in that order; the presenter takes them as userid, token,
     * teacherid.
     */
    public MyFragmentModule(MyFragment context, String userid, String teacherid,String token) {
        this.teacherid = teacherid;
        this.userid = userid;
        this.token = token;
        this.myFragment = context;
    }


    @PerFragment
    @Provides
    public IBasePresenter providePresenter(){
       return new MyFragmentModulePresenter(myFragment,userid,token,teacherid);
    }
}
