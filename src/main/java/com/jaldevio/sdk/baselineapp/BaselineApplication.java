package com.jaldevio.sdk.baselineapp;

import android.content.Context;

import app.data.db.DatabaseImpl;
import app.data.store.DataStore;
import app.records.model.RealmRepository;
import app.survey.app.BaseApplication;

/**
 * The app's Application: its local store, its records store and the study server it talks to.
 */
public class BaselineApplication extends BaseApplication {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        RealmRepository.instance.initRealm(this);
    }

    @Override
    public DataStore createDataStore(Context context) {
        return new DatabaseImpl(context);
    }

    /**
     * The study server: the system property ediary.baseUrl when it is set (tests and the start point
     * it at the server stand-in), else the environment's host.
     */
    @Override
    public String getBaseUrl() {
        String url = System.getProperty("ediary.baseUrl");
        return url != null ? url : super.getBaseUrl();
    }
}
