package app.enrolment.session;

/**
 * The state of a questionnaire's stored draft: InProgress starts afresh, Pending offers to resume.
 */
public enum SessionState {
    InProgress,
    Pending
}
