package app.survey.app.util;

import android.util.Log;

/**
 * Where errors of background work end: they are written to the log.
 */
public final class Errors {
    private Errors() {
    }

    public static void handle(Throwable error) {
        Log.e("Errors", String.valueOf(error.getMessage()), error);
    }
}
