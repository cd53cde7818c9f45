/*
 * Hides the characters of a text answer as they are typed.
 */
package app.client.sdk.ui.questionnaire.question.masked;

import android.content.Context;
import android.text.InputType;

import app.client.sdk.ui.questionnaire.question.text.TextQuestionViewModel;
import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireSectionView;

/**
 * A text question whose answer is hidden while it is typed.
 */
public class MaskedTextQuestionViewModel extends TextQuestionViewModel {

    public MaskedTextQuestionViewModel(Context context, AnswerEntry question, String flowLabel,
                                       QuestionnaireSectionView navigator) {
        super(context, question, flowLabel, navigator);
        // This replaces the input type set by the superclass constructor. The password variation
        // masks the text, and keyboards usually offer no suggestions for it.
        inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }
}
