/*
 * Sets the answer field's keyboard for typing an e-mail address.
 */
package app.client.sdk.ui.questionnaire.question.email;

import android.content.Context;
import android.text.InputType;

import app.client.sdk.ui.questionnaire.question.text.TextQuestionViewModel;
import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireSectionView;

/**
 * A text question answered with an e-mail address.
 */
public class EmailQuestionViewModel extends TextQuestionViewModel {

    public EmailQuestionViewModel(Context context, AnswerEntry question, String flowLabel,
                                  QuestionnaireSectionView navigator) {
        super(context, question, flowLabel, navigator);
        // This runs after the superclass constructor, so it replaces whatever input type
        // TextQuestionViewModel set, and the keyboard offers the e-mail layout.
        inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }
}
