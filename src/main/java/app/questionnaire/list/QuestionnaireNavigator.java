/*
 * Navigation actions that a questionnaire row can trigger; QuestionnaireItem.launchQuestionnaire
 * picks one from the recall-diary flag and the global id.
 */
package app.questionnaire.list;

import app.ui.base.AppView;

public interface QuestionnaireNavigator extends AppView {
    void openQuestionnaire(final String id);

    void openDiary(final String questionnaireId, final String globalId);

    void openQuestionnaireWithResult(final String questionnaireId, final Boolean result);

    void startQuestionnaire(final String id);

    void startQuestionnaireWithRecall(final String questionnaireId, final Boolean activateRecall);
}
