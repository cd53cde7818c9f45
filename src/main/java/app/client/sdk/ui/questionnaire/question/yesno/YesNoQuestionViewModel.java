/*
 * Turns a yes or no choice into the stored strings "1" or "0" and saves it through saveAnswer,
 * unless the stored answer is already that string.
 */
package app.client.sdk.ui.questionnaire.question.yesno;

import android.content.Context;

import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireSectionView;
import app.questionnaire.question.QuestionViewModel;

/**
 * A question answered yes ("1") or no ("0"), the values the diary rules compare answers with.
 */
public class YesNoQuestionViewModel extends QuestionViewModel {
    public static final String YES = "1";
    public static final String NO = "0";

    public YesNoQuestionViewModel(Context context, AnswerEntry question, String flowLabel,
                                  QuestionnaireSectionView navigator) {
        super(context, question, flowLabel, navigator);
    }

    public void onAnswered(boolean yes) {
        // A null stored answer never equals either string, so the first answer is always saved.
        String answer = yes ? YES : NO;
        if (!answer.equals(getFormatName())) {
            saveAnswer(answer);
        }
    }
}
