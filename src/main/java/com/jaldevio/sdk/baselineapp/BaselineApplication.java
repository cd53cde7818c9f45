package com.jaldevio.sdk.baselineapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.analytics.logging.AppLoggerImpl;
import app.data.db.DatabaseImpl;
import app.data.store.DataStore;
import app.records.model.RealmRepository;
import app.survey.app.BaseApplication;
import app.util.component.AppComponent;

/**
 * The app's Application: the local store, the records store, the app's component and logger, and
 * the study server's base URL, which the system property "ediary.baseUrl" can point elsewhere.
 */
public class BaselineApplication extends BaseApplication {
    public static final String INITIAL_FRAGMENT_KEY = "INITIAL_FRAGMENT_KEY";

    public static Context appContext;
    public static Object repository;

    private static final AppComponent component = new AppComponent();
    private static final AppLoggerImpl logger = new AppLoggerImpl();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        RealmRepository.instance.initRealm(this);
        repository = RealmRepository.instance;
    }

    @Override
    public DataStore createDataStore(Context context) {
        return new DatabaseImpl(context);
    }

    @Override
    public String getBaseUrl() {
        return System.getProperty("ediary.baseUrl", super.getBaseUrl());
    }

    public static Object getAppKeys() {
        return component;
    }

    public static Object getLogger() {
        return logger;
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /** The string resource formatted with the app's version name. */
    public static String getVersionText(Context context, int stringRes) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return context.getString(stringRes, version);
    }

    /** Closes every screen of the app; it opens again through InstanceActivity's checks. */
    public static void lockApp(Activity activity) {
        activity.finishAffinity();
    }

    /** Starts the app again from its launcher screen (InstanceActivity), on a new task. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
