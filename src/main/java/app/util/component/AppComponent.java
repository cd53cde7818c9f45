/*
 * Keeps the app keys given to setAppKey and writes each logged exception or error to the Android
 * log under the tag "AppComponent", with the keys' current values in the message.
 */
package app.util.component;

import android.util.Log;

import app.analytics.config.AppKeys;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's crash-report component: logs exceptions with the keys set so far.
 */
public class AppComponent implements AppKeys {
    /**
     * The EnumMap holds one value per key type, so setting a type again replaces its value; the
     * map's text lists keys in enum order.
     */
    public final Map<AppKeyType, String> keys = new EnumMap<>(AppKeyType.class);

    public void logException(Exception exception) {
        Log.e("AppComponent", "exception " + keys, exception);
    }

    public void setAppKey(AppKeyType type, String value) {
        keys.put(type, value);
    }

    @Override
    public void handleError(Throwable error) {
        Log.e("AppComponent", "error " + keys, error);
    }
}
