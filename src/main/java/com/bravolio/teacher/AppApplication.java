/*
 * Sets up process-wide singletons when the app starts. It stores itself in a static field and
 * builds the dependency-injection component around an ApplicationModule that holds this instance.
 * It then opens the writable local database, keeps one session and starts the push agent. Both
 * static getters return null until onCreate has run.
 */
package com.bravolio.teacher;

import android.app.Application;

import com.bravolio.teacher.greendao.db.DaoMaster;
import com.bravolio.teacher.greendao.db.DaoSession;
import com.bravolio.teacher.inject.components.ApplicationComponent;
import com.bravolio.teacher.inject.components.DaggerApplicationComponent;
import com.bravolio.teacher.inject.modules.ApplicationModule;
import com.umeng.message.PushAgent;

public class AppApplication extends Application {
    private static AppApplication instance;
    private static ApplicationComponent sAppComponent;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sAppComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        //数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "teacher-db");
        // The database is opened synchronously during startup, so every caller of getDaoSession
        // shares this single session.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        //友盟推送
        PushAgent.getInstance(this).onAppStart();
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static ApplicationComponent getAppComponent() {
        return sAppComponent;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
