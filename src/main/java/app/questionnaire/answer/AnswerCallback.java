/*
 * An AppView that is told when a named answer gets a new string value.
 */
package app.questionnaire.answer;

import app.ui.base.AppView;

public interface AnswerCallback extends AppView {
    void onAnswerChanged(String answerName, String value);
}
