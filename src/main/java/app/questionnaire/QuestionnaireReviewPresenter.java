/*
 * Builds the review list once the review fragment has assigned the model and currentStepId and
 * then called loadReviewItems. Pages come from the host view and answers from the model. Each page
 * is first filtered by its page rules, and then each of its entries by its question rules. The
 * result replaces the adapter's contents. Edit taps from review items come back through
 * onEditAnswer.
 */
package app.questionnaire;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Enrolment;
import app.diary.PageRules;
import app.survey.app.BaseRepository;
import app.enrolment.QuestionnairePresenter;
import app.enrolment.session.AnswerEntry;
import app.client.sdk.data.enrolment.model.Page;
import app.client.sdk.data.enrolment.model.QuestionType;
import app.ui.base.BasePresenter;
import app.diary.HiddenQuestion;
import app.diary.QuestionRules;
import app.client.sdk.ui.questionnaire.question.review.ReviewItemListener;
import app.client.sdk.ui.questionnaire.question.review.ReviewItemViewModel;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the flat review list across all pages. Hidden pages, hidden questions, headings and
 * labels are skipped.
 */
public class QuestionnaireReviewPresenter extends BasePresenter<QuestionnairePresenter, QuestionnaireView> implements ReviewItemListener {

    public final String userId;
    public ReviewAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Holds the user label that the review fragment sets from the user's details. It is handed to
     * every review item.
     */
    public String currentStepId;

    public QuestionnaireReviewPresenter(Context context, QuestionnaireView view, String userId) {
        super(context, view);
        this.userId = userId;
        this.layoutManager = new LinearLayoutManager(this.context);
        // The adapter starts empty and stays empty until loadReviewItems runs with a model
        // assigned.
        this.adapter = new ReviewAdapter();
    }

    public void loadReviewItems() {
        // With no model yet, the list is left unchanged.
        if (dataLayer != null) {
            final List<Page> pages = ((QuestionnaireView) view).getPages();
            final List questionnaireAnswers = ((QuestionnairePresenter) dataLayer).getAnswers();

            final List<ReviewItemViewModel> reviewItems = new ArrayList<>();
            // Read once per load, outside the page loop, and reused for every page's
            // temperature-unit check.
            final Enrolment enrolment = BaseRepository.getEnrolment(context);
            for (Page page : pages) {
                // The last argument is true only when the enrolment's temperature unit option
                // equals the fixed option id shown.
                final boolean screenHidden = PageRules.runRulesForPage(context,
                        page, questionnaireAnswers, ((QuestionnaireView) view).getRuleContext(),
                        AppUtils.getTemperatureUnitOption(enrolment, context)
                                .equals("320a945f-5a8f-46dd-8620-afbae24edca0"));
                // A page hidden by its rules contributes none of its questions.
                if (screenHidden) {
                    continue;
                }

                for (AnswerEntry answerEntry : page.entries) {
                    final QuestionType questionType = QuestionType.fromString(answerEntry.question.type);
                    // Rules are looked up with the host's rule context and evaluated against the
                    // same answer list used for the page rules.
                    final HiddenQuestion hiddenQuestion = QuestionRules.getHiddenQuestion(answerEntry, ((QuestionnaireView) view).getRuleContext());
                    // Headings and labels are never listed. Other entries are listed only when
                    // their hide rule is absent or evaluates false.
                    if (questionType != QuestionType.HEADING && questionType != QuestionType.LABEL) {
                        if (hiddenQuestion == null || !hiddenQuestion.isHidden.invoke(((QuestionnaireView) view).getRuleContext(), questionnaireAnswers)) {
                            // Passing this as the listener routes each item's edit action back to
                            // onEditAnswer.
                            final ReviewItemViewModel reviewItem = new ReviewItemViewModel(context, answerEntry, currentStepId, this);
                            reviewItems.add(reviewItem);
                        }
                    }
                }

            }

            // Replaces the whole list, so repeated loads do not duplicate items.
            adapter.replaceAll(reviewItems);
        }
    }

    @Override
    public BaseRepository createDataLayer(Context context, Bundle savedState) {
        // Returns the model the fragment assigned, which is null until onActivityCreated runs.
        return (QuestionnairePresenter) dataLayer;
    }

    /**
     * Left empty. The list is filled only when the fragment calls loadReviewItems.
     */
    @Override
    public void onBind() {
    }

    /**
     * Forwards the question id to the host's showMessage.
     */
    @Override
    public void onEditAnswer(String questionId) {
        ((QuestionnaireView) view).showMessage(questionId);
    }
}
