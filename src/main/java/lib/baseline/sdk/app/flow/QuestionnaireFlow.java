package lib.baseline.sdk.app.flow;

/**
 * The step the home screen takes before each questionnaire it starts.
 */
public final class QuestionnaireFlow {
    private QuestionnaireFlow() {
    }

    /**
     * Nothing is prepared here: QuestionnaireActivity builds a questionnaire's state from the
     * QuestionnaireContext in its intent.
     */
    public static void prepare() {
    }
}
