/*
 * Implements QuestionnairePresenter.ViewCallback as a recorder of what a session does to its
 * screen. It keeps the pages forwarded, the errors shown, the page count, and whether answers were
 * submitted or loading was shown. getView returns a dynamic proxy that answers the rule context,
 * position and pages from this object's public fields, so the session and the test share one
 * state. The static answer helper writes answer text straight into a session's entries.
 */
package app.enrolment;

import app.client.sdk.data.enrolment.model.Page;
import app.diary.QuestionnaireContext;
import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnaireView;

import com.vendor.sdk.data.model.question.AnswerError;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The run's screen as a session sees it: the pager the session fills, as QuestionnaireFragment keeps it. */
public final class RunScreen implements QuestionnairePresenter.ViewCallback {
    public final List<Page> pages = new ArrayList<>();
    public final List<AnswerError> errors = new ArrayList<>();
    /**
     * Rule context handed to the session; the constructor sets its questionnaire id and a Celsius
     * temperature unit.
     */
    public final QuestionnaireContext rules = new QuestionnaireContext();
    public int position;
    public int pageCount;
    public boolean submitted;
    public boolean finished;

    public RunScreen(String questionnaireGlobalId) {
        rules.globalQuestionnaireId = questionnaireGlobalId;
        rules.temperatureUnit = "Celsius";
    }

    @Override
    public void showErrors(Page page, List<AnswerError> errors) {
        this.errors.addAll(errors);
    }

    @Override
    public void handleAnswer(boolean isCommitting, int pageIndex, Page forwardedPage) {
        // Drops every page after pageIndex before adding the forwarded one. For example, with
        // pages A, B, C and pageIndex 0, B and C are removed and the new page becomes index 1.
        pages.subList(pageIndex + 1, pages.size()).clear();
        if (forwardedPage != null) {
            pages.add(forwardedPage);
            position = pages.size() - 1;
        } else {
            // With no forwarded page, position moves two past the last index, beyond any page.
            position = pages.size() + 1;
        }
    }

    @Override
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void submitAnswers() {
        submitted = true;
    }

    @Override
    public QuestionnaireView getView() {
        return (QuestionnaireView) Proxy.newProxyInstance(QuestionnaireView.class.getClassLoader(),
                new Class<?>[]{QuestionnaireView.class}, (proxy, method, args) -> {
                    // Methods are matched by name alone; getPageCount reports position, not
                    // pageCount, and any method not listed returns null.
                    switch (method.getName()) {
                        case "getRuleContext":
                            return rules;
                        case "getPageCount":
                            return position;
                        case "getPages":
                            return pages;
                        // showLoading is taken as the end of the run and sets finished.
                        case "showLoading":
                            finished = true;
                            return null;
                        default:
                            return null;
                    }
                });
    }

    public String pageId() {
        return pages.get(position).content.info.globalId;
    }

    /** Sets the session's answer to the question. */
    public static void answer(QuestionnairePresenter session, String questionId, String value) {
        // Every entry with that question id gets the value; an id with no entry changes nothing.
        for (AnswerEntry entry : session.getAnswers()) {
            if (entry.getGlobalQuestionId().equals(questionId)) {
                entry.answer.answer = value;
            }
        }
    }
}
