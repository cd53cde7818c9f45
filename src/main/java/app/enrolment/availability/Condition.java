package app.enrolment.availability;

/**
 * A condition on when a questionnaire may be answered.
 */
public interface Condition {
}
