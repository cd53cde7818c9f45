package app.enrolment.model;

import app.data.model.QuestionnaireEntity;

/**
 * A questionnaire with whether it is locked for now.
 */
public class QuestionnaireStatus {
    public final QuestionnaireEntity questionnaire;
    public final boolean locked;

    public QuestionnaireStatus(QuestionnaireEntity questionnaire, boolean locked) {
        this.questionnaire = questionnaire;
        this.locked = locked;
    }
}
