package app.analytics.logging;

import android.util.Log;

/**
 * The app's local event log.
 */
public class AppLoggerImpl {
    public void log(String line) {
        Log.i("AppLogger", line);
    }
}
