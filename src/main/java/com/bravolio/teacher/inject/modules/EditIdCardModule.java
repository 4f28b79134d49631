/*
 * Supplies the ID card editing screen's presenter, built only from the EditIdCardActivity given to
 * the constructor.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.EditIdCardActivity;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.EditIdCardPresenter;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.IEditIdCardPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class EditIdCardModule {
    private final EditIdCardActivity mActivity;

    public EditIdCardModule(EditIdCardActivity mActivity) {
        this.mActivity = mActivity;
    }

    @PerActivity
    @Provides
    public IEditIdCardPresenter providePresenter(){
        return new EditIdCardPresenter(mActivity);
    }
}
