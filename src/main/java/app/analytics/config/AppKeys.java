package app.analytics.config;

/**
 * The crash-report side of the app component: keys attached to later reports, and errors from Rx
 * streams.
 */
public interface AppKeys {
    enum AppKeyType {
        GLOBAL_QUESTIONNAIRE_ID
    }

    void handleError(Throwable error);
}
