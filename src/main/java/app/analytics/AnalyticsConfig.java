package app.analytics;

/**
 * Whether analytics events are sent to Firebase as well as to the local log.
 */
public final class AnalyticsConfig {
    public static boolean firebaseEnabled = true;

    private AnalyticsConfig() {
    }
}
