package app.client.sdk.ui.questionnaire.question.review;

/**
 * Told when the subject chooses to change an answer shown on the review.
 */
public interface ReviewItemListener {
    void onEditAnswer(String questionId);
}
