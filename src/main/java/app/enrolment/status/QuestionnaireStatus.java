package app.enrolment.status;

/**
 * Where a questionnaire stands for the subject.
 */
public enum QuestionnaireStatus {
    Todo,
    InProgress,
    Pending,
    Submitted
}
