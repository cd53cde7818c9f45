package app.client.sdk.ui.questionnaire.question.edittext;

import android.content.Context;
import android.text.InputType;

import app.client.sdk.ui.questionnaire.question.text.TextQuestionViewModel;
import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireSectionView;

/**
 * A question answered with a number, typed (numeric) or picked on a scale (NRS, VAS).
 */
public class EditTextQuestionViewModel extends TextQuestionViewModel {

    public EditTextQuestionViewModel(Context context, AnswerEntry question, String flowLabel,
                                     QuestionnaireSectionView navigator) {
        super(context, question, flowLabel, navigator);
        inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED;
    }
}
