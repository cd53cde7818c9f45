package app.questionnaire.tracking;

import app.survey.app.util.Clock;

/**
 * When the screen being tracked (a questionnaire run) started, in epoch milliseconds.
 */
public final class ScreenTracker {
    public static long screenStartedAt;

    private ScreenTracker() {
    }

    public static void trackScreenStart() {
        screenStartedAt = Clock.now().getTimeInMillis();
    }
}
