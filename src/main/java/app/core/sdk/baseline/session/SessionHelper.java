package app.core.sdk.baseline.session;

import app.survey.app.util.Clock;

/**
 * The subject's questionnaire session: when the latest one was opened, in epoch milliseconds.
 */
public final class SessionHelper {
    public static long sessionStartedAt;

    private SessionHelper() {
    }

    public static void initialize() {
        sessionStartedAt = Clock.now().getTimeInMillis();
    }
}
