package app.enrolment.session;

/**
 * A message to show for one question.
 */
public class ErrorItem {
    public final String questionId;
    public final String message;

    public ErrorItem(String questionId, String message) {
        this.questionId = questionId;
        this.message = message;
    }
}
