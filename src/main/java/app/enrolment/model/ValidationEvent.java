package app.enrolment.model;

/**
 * Posted on the event bus when a questionnaire's answers have been validated.
 */
public class ValidationEvent {
    public String questionnaireId;
}
