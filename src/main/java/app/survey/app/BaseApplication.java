/*
 * An application base that supplies API settings from a lazily created AppConfig and hands out
 * data stores built by subclasses. The static findConfig and getDataStore let any Context reach
 * them through its application context.
 */
package app.survey.app;

import android.content.Context;

import app.api.config.ApiSettings;
import app.data.store.DataStore;
import app.survey.app.config.AppConfig;

import androidx.multidex.MultiDexApplication;

public abstract class BaseApplication extends MultiDexApplication implements ApiSettings {
    public AppConfig config;
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public String getDeviceIdentifier() {
        // Returns the same constant for every install.
        return "9F5F459C-DAE4-4F98-AC7D-D79A38BD2F3A";
    }

    @Override
    public String getBaseUrl() {
        return getConfig().getEnvironment().getBaseUrl();
    }

    public AppConfig getConfig() {
        if (config == null) {
            config = new AppConfig();
        }
        return config;
    }

    public static AppConfig findConfig(Context context) {
        if (context.getApplicationContext() instanceof BaseApplication) {
            BaseApplication application = (BaseApplication) context.getApplicationContext();
            return application.getConfig();
        }
        // When the application is not a BaseApplication, a fresh default config is returned and
        // not kept.
        return new AppConfig();
    }

    /**
     * Accepts either the application itself or a context whose application context is one; any
     * other context gives null. createDataStore is called on every call, so any caching is up to
     * the subclass.
     */
    public static DataStore getDataStore(Context context) {
        if (context instanceof BaseApplication) {
            return ((BaseApplication) context).createDataStore(context);
        } else if (context.getApplicationContext() instanceof BaseApplication) {
            return ((BaseApplication)context.getApplicationContext()).createDataStore(context);
        }
        return null;
    }

    public abstract DataStore createDataStore(Context context);

}
