package app.survey.app.util;

import java.util.Calendar;

/**
 * The app's source of the current time.
 */
public final class Clock {
    private Clock() {
    }

    public static Calendar now() {
        return Calendar.getInstance();
    }
}
