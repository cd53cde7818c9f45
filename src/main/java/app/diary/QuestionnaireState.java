package app.diary;

import app.data.model.QuestionnaireEntity;

/**
 * Holds a questionnaire together with its completion and lock flags. All fields are final and
 * fixed at construction.
 */
public final class QuestionnaireState {

    public final QuestionnaireEntity questionnaire;

    /** Whether the user has completed this questionnaire **/
    public final boolean isCompleted;

    // Whether the questionnaire is locked
    public final boolean isLocked;

    public QuestionnaireState(QuestionnaireEntity questionnaire, boolean isCompleted, boolean isLocked) {
        this.questionnaire = questionnaire;
        this.isCompleted = isCompleted;
        this.isLocked = isLocked;
    }

}
