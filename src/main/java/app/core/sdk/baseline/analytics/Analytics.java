package app.core.sdk.baseline.analytics;

/**
 * Called before each questionnaire is opened from the questionnaire list (HomeActivity calls
 * QuestionnaireFlow.prepare at the same points). The calls pass nothing and nothing reads what
 * it would record, so it records nothing.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void track() {
    }
}
