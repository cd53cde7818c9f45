package app.client.sdk.ui.questionnaire.question.text;

import android.content.Context;
import android.text.InputType;

import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireSectionView;
import app.questionnaire.question.QuestionViewModel;

/**
 * A question answered with typed text. Heading and label rows use it for their text alone.
 */
public class TextQuestionViewModel extends QuestionViewModel {
    /** The input type of the answer field. */
    public int inputType = InputType.TYPE_CLASS_TEXT;
    /** False when the answer is shown but cannot be typed. */
    public boolean editable;

    public TextQuestionViewModel(Context context, AnswerEntry question, String flowLabel,
                                 QuestionnaireSectionView navigator) {
        super(context, question, flowLabel, navigator);
        editable = !question.question.readOnly;
    }

    /** The stored answer, "" when there is none. */
    public String getAnswerText() {
        String answer = getFormatName();
        return answer == null ? "" : answer;
    }

    /** Saves the text when it differs from the stored answer. */
    public void onAnswerChanged(String text) {
        if (!text.equals(getAnswerText())) {
            saveAnswer(text);
        }
    }
}
