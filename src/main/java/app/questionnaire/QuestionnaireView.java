/*
 * Declares the host contract used by the questionnaire presenters and fragments: answer updates,
 * navigation, loading and submit dialogs, page access and error reporting.
 */
package app.questionnaire;

import app.client.sdk.data.enrolment.model.Page;
import app.ui.base.AppView;
import app.client.sdk.ui.common.ErrorHandler;
import app.diary.QuestionnaireContext;

import java.util.List;
import java.util.Map;

public interface QuestionnaireView extends AppView, ErrorHandler {

    void setAnswers(int currentPage, Map<String, String> answers);

    void setStepAnswer(int currentPage, String answer);

    void showMessage(String s);

    void showLoading();

    void showSubmitDialog();

    List<Page> getPages();

    /**
     * Supplies the context passed to every hide-rule call in
     * QuestionnairePagePresenter.refreshItems.
     */
    QuestionnaireContext getRuleContext();

    void refreshReview();

    int getPageCount();

    void clearAnswers();

    void goToPage(int i);

    void updateNavigation();
}
