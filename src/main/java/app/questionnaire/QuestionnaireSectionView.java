/*
 * Adds no members to ErrorHandler; QuestionnairePagePresenter implements it.
 */
package app.questionnaire;

import app.client.sdk.ui.common.ErrorHandler;

public interface QuestionnaireSectionView extends ErrorHandler {
}
