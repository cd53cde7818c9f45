package app.study.core.ui.push;

import app.survey.app.util.Clock;

/**
 * Where the app notes that it has handled an incoming push message itself (its messages fetched).
 */
public final class PushLifecycle {
    private static volatile long handledAt;

    private PushLifecycle() {
    }

    public static void markHandled() {
        handledAt = Clock.now().getTimeInMillis();
    }
}
