package app.client.sdk.ui.questionnaire.question.wearable;

import android.content.Context;

import app.client.sdk.ui.questionnaire.question.text.TextQuestionViewModel;
import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireSectionView;

/**
 * A question whose answer is the reading of a wearable device: shown, not typed.
 */
public class WearableQuestionViewModel extends TextQuestionViewModel {

    public WearableQuestionViewModel(Context context, AnswerEntry question, String flowLabel,
                                     QuestionnaireSectionView navigator) {
        super(context, question, flowLabel, navigator);
        editable = false;
    }
}
