/*
 * Supplies the card-binding screen's presenter and list adapter, both built on the activity passed
 * in. The presenter also gets the teacher id. Both are activity-scoped, so each is made once per
 * component instance.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.module.adapter.IdCardListAdapter;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.BindingIdCardActivity;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.BindingIdCardPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class BindingIdCardModule {
    private final BindingIdCardActivity mActivity;
    private final String teacherid;

    /**
     * There is no no-argument constructor, so Dagger cannot create this module itself and it must
     * be passed to the component builder.
     */
    public BindingIdCardModule(BindingIdCardActivity activity,String teacherid) {
        mActivity = activity;
        this.teacherid = teacherid;
    }
    @PerActivity
    @Provides
    public BindingIdCardPresenter providePresenter(){
         // The teacher id is passed through unchanged; a null or empty id reaches the presenter as
         // is.
         return new BindingIdCardPresenter(mActivity,teacherid);
    }

    @PerActivity
    @Provides
    public IdCardListAdapter provideAdapter(){

        return  new IdCardListAdapter(mActivity);

    }
}
