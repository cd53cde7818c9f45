package app.study.core.ui.questionnaire;

/**
 * Switches for features that can be turned off in a build.
 */
public final class FeatureFlags {
    /** Refreshing the subject's information from the study server on each start. */
    public static boolean enabled = true;

    private FeatureFlags() {
    }
}
