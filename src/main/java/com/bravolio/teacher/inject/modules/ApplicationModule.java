/*
 * Dagger module for the application-wide graph, supplying the Context binding that other
 * components can reach through ApplicationComponent.
 */
package com.bravolio.teacher.inject.modules;

import android.content.Context;

import com.bravolio.teacher.AppApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {
    private final AppApplication mApplication;

    public ApplicationModule(AppApplication mApplication){
        this.mApplication = mApplication;
    }

    @Provides
    @Singleton
    Context provideApplicationContext(){
        return AppApplication.getInstance();
    }
}
