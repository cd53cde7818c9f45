/*
 * Builds and keeps in sync the list of question view models for one page. refreshItems evaluates
 * each entry's hide rule against the current answers and forces the rule's answers. It then
 * removes view models whose entries are no longer visible and creates a view model, chosen by
 * question type, for each newly visible entry. saveAnswers records a start time, refreshes and
 * applies conditional measurements. The fragment sets dataLayer, currentStep and flowLabel before
 * the first refresh.
 */
package app.questionnaire;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.client.sdk.api.models.MeasurementOptionConfig;
import app.survey.app.BaseRepository;
import app.enrolment.QuestionnairePresenter;
import app.enrolment.session.AnswerEntry;
import app.client.sdk.data.enrolment.model.Page;
import app.client.sdk.data.enrolment.model.QuestionType;
import app.client.sdk.data.enrolment.model.settings.DisplaySettings;
import app.survey.app.util.Clock;
import app.ui.base.BasePresenter;
import app.diary.HiddenQuestion;
import app.diary.MeasurementUpdater;
import app.diary.QuestionRules;
import app.questionnaire.question.QuestionAdapter;
import app.questionnaire.question.QuestionViewModel;
import app.questionnaire.question.datetime.DateTimeViewModel;
import app.client.sdk.ui.questionnaire.question.edittext.EditTextQuestionViewModel;
import app.client.sdk.ui.questionnaire.question.email.EmailQuestionViewModel;
import app.client.sdk.ui.questionnaire.question.horizontal.HorizontalMeasurementViewModel;
import app.client.sdk.ui.questionnaire.question.masked.MaskedTextQuestionViewModel;
import app.client.sdk.ui.questionnaire.question.measurement.MeasurementOption;
import app.client.sdk.ui.questionnaire.question.measurement.MeasurementOptionComparator;
import app.client.sdk.ui.questionnaire.question.measurement.MeasurementViewModel;
import app.client.sdk.ui.questionnaire.question.measurement.ScrollMeasurementViewModel;
import app.client.sdk.ui.questionnaire.question.select.SelectQuestionViewModel;
import app.client.sdk.ui.questionnaire.question.text.TextQuestionViewModel;
import app.client.sdk.ui.questionnaire.question.wearable.WearableQuestionViewModel;
import app.client.sdk.ui.questionnaire.question.yesno.YesNoQuestionViewModel;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QuestionnairePagePresenter extends BasePresenter<QuestionnairePresenter, QuestionnaireView> implements QuestionnaireSectionView {
    /**
     * Holds the view models now shown; refreshItems compares new visibility against this list.
     */
    public QuestionAdapter questionList;
    /**
     * The page whose entries are shown; null makes refreshItems add nothing.
     */
    public Page currentStep;
    public final String stepId;
    public final String userId;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Passed to every question view model, and to AppUtils.getContentForLanguage for measurement
     * options; it must be set before refreshItems runs.
     */
    public String flowLabel;

    public QuestionnairePagePresenter(Context context, QuestionnaireView questionnaireView, String stepId, String userId) {
        super(context, questionnaireView);
        this.stepId = stepId;
        this.userId = userId;
        this.layoutManager = new LinearLayoutManager(this.context);
        this.questionList = new QuestionAdapter(this);
    }

    @Override
    public BaseRepository createDataLayer(Context context, Bundle savedState) {
        // Creates nothing: it returns whatever dataLayer already holds, which is null until the
        // fragment assigns it.
        return ((QuestionnairePresenter) dataLayer);
    }

    @Override
    public void onError(Exception throwable) {
        ((QuestionnaireView) view).onError(throwable);
    }

    /**
     * Reads currentStep.entries directly, so it needs a page that the fragment has found.
     */
    public void saveAnswers() {
        final QuestionnairePresenter questionnaireManager =
                (QuestionnairePresenter) dataLayer;

        // Both null and 0 count as not started; a start time that is already set is never
        // replaced.
        if (questionnaireManager.startTime == null || questionnaireManager.startTime == 0) {
            final long now = Clock.now().getTimeInMillis();
            questionnaireManager.startTime = now;
        }
        // Refreshes first, so conditional measurements see the visibility and forced answers from
        // the latest answers.
        refreshItems();
        MeasurementUpdater.applyConditionalMeasurements(context,
                currentStep.entries, questionList.toList());

    }

    /**
     * Works in two passes over a snapshot of the entries already shown. Entries that are no longer
     * visible lose their view models, and newly visible entries get new ones. Entries visible both
     * before and after keep their existing view models and whatever state those hold.
     */
    public void refreshItems() {
        List<QuestionViewModel> questionItems = new ArrayList<>();
        final QuestionnairePresenter questionnaireManager =
                (QuestionnairePresenter) dataLayer;

        final List questionnaireAnswers
                = questionnaireManager.getAnswers();

        List<AnswerEntry> answerEntriesToBeAdded = new ArrayList<>();
        // The snapshot is taken before any change, so both passes compare against what was shown
        // on entry.
        final List<AnswerEntry> allAnswerEntries = new ArrayList<>();
        for (QuestionViewModel questionModel : questionList.toList()) {
            allAnswerEntries.add(questionModel.question);
        }
        if (currentStep != null) {
            for (AnswerEntry answerEntry : currentStep.entries) {
                // A null rule means the entry is always visible and its required flag is left as
                // it is.
                HiddenQuestion hiddenQuestion = QuestionRules
                        .getHiddenQuestion(answerEntry,
                                ((QuestionnaireView) view)
                                        .getRuleContext());
                // Visible entries join the target set, and a rule, if present, recomputes their
                // required flag.
                if (hiddenQuestion == null || !hiddenQuestion.isHidden
                        .invoke(((QuestionnaireView) view).getRuleContext(),
                                questionnaireAnswers)) {
                    if (hiddenQuestion != null) {
                        answerEntry.question.required = hiddenQuestion.requiredByDefault
                                .invoke(((QuestionnaireView) view).getRuleContext(), questionnaireAnswers);
                    }
                    answerEntriesToBeAdded.add(answerEntry);
                }

                // A hidden entry gets the rule's hidden answer, written only when it differs, and
                // is made not required so it cannot block the page.
                if (hiddenQuestion != null
                        && hiddenQuestion.isHidden.invoke(((QuestionnaireView) view).getRuleContext(),
                        questionnaireAnswers)) {
                    final String hiddenAnswer
                            = hiddenQuestion.hiddenAnswer.invoke(((QuestionnaireView) view).getRuleContext(), questionnaireAnswers);
                    if (!answerEntry.answer.answer.equals(hiddenAnswer)) {
                        answerEntry.setAnswer(context, hiddenAnswer);
                    }
                    answerEntry.question.required = false;
                } else {
                    // A visible entry takes the rule's answer only when that answer is non-empty
                    // and different, so an empty result keeps the user's answer.
                    if (hiddenQuestion != null) {
                        final String answer = hiddenQuestion.notHiddenAnswer
                                .invoke(((QuestionnaireView) view).getRuleContext(), questionnaireAnswers);
                        if (!answerEntry.answer.answer.equals(answer) && !answer.isEmpty()) {
                            answerEntry.setAnswer(context, answer);
                        }
                    }
                }
            }
        }

        // Removal pass: a shown entry whose key is absent from the visible set has every view
        // model with its global question id removed. For example, shown {A, B} and visible {B, C}
        // removes A.
        for (AnswerEntry answerEntry : allAnswerEntries) {
            boolean isUnchanged = false;

            for (AnswerEntry newAnswerEntry : answerEntriesToBeAdded) {
                if (answerEntry.getKey().equals(newAnswerEntry.getKey())) {
                    isUnchanged = true;
                    break;
                }
            }
            if (!isUnchanged) {
                final String questionId = answerEntry.getGlobalQuestionId();
                for (QuestionViewModel questionModel : questionList.toList()) {
                    if (questionModel.getQuestionId().equals(questionId)) {
                        questionList.remove(questionModel);
                    }
                }
            }
        }

        // Addition pass: only keys not already shown get new view models, so in the same example C
        // is created and B is left alone.
        for (AnswerEntry answerEntry : answerEntriesToBeAdded) {

            boolean isUnchanged = false;

            for (AnswerEntry existingAnswerEntry : allAnswerEntries) {
                if (existingAnswerEntry.getKey().equals(answerEntry.getKey())) {
                    isUnchanged = true;
                    break;
                }
            }
            if (!isUnchanged) {
                final List<AnswerEntry>
                        answerEntries = Arrays.asList(answerEntry);

                final List<QuestionViewModel> viewModels = new ArrayList<>();

                for (AnswerEntry answerItem : answerEntries) {
                    // One view model per question type; QuestionAdapter picks the layout by the same names
                    switch (QuestionType.fromString(answerItem.question.type)) {
                        case DATE_TIME:
                            // The date-time model is the only one given the full answer list and
                            // the rule context.
                            final DateTimeViewModel dateVM =
                                    new DateTimeViewModel(context,
                                            answerItem,
                                            ((QuestionnairePresenter) dataLayer).getAnswers(), flowLabel, this, ((QuestionnaireView) view).getRuleContext());
                            viewModels.add(dateVM);
                            break;

                        case HEADING:
                        case LABEL:
                        case TEXT:
                            final TextQuestionViewModel textVM =
                                    new TextQuestionViewModel(context,
                                            answerItem,
                                            flowLabel,
                                            this);
                            viewModels.add(textVM);
                            break;

                        case MASKED_TEXT:
                            final MaskedTextQuestionViewModel textVM2 =
                                    new MaskedTextQuestionViewModel(context,
                                            answerItem,
                                            flowLabel,
                                            this);
                            viewModels.add(textVM2);
                            break;

                        case NUMERIC:
                        case NRS:
                        case VAS_SCALE:
                            final EditTextQuestionViewModel editTextVM =
                                    new EditTextQuestionViewModel(context, answerItem, flowLabel, this);
                            viewModels.add(editTextVM);
                            break;

                        case DIMENSION:
                        case TEMPERATURE: {
                            final Context context = this.context;
                            final QuestionnaireView questionnaireView = (QuestionnaireView) view;
                            final String step = flowLabel;
                            final List<MeasurementOption> list = new ArrayList<>();

                            // The style comes from the first config's display if present,
                            // otherwise from settingsJson parsed with Gson, otherwise it stays 0.
                            int displayStyle = 0;

                            if (answerItem.question.configs != null && !answerItem.question.configs.isEmpty()
                                    && answerItem.question.configs.get(0).display != null) {
                                displayStyle = answerItem.question.configs.get(0).display.style;
                            } else if (answerItem.question.settingsJson != null) {
                                // Malformed JSON makes Gson throw, which propagates out of
                                // refreshItems.
                                final Gson gson = new Gson();
                                DisplaySettings settings = gson.fromJson(answerItem.question.settingsJson, DisplaySettings.class);
                                if (settings != null) {
                                    displayStyle = settings.displayStyle;
                                }
                            }

                            // Null or empty options leave the list empty; otherwise the options
                            // are sorted by MeasurementOptionComparator.
                            if (answerItem.question.options != null && answerItem.question.options.size() > 0) {
                                for (MeasurementOptionConfig config : answerItem.question.options) {
                                    list.add(new MeasurementOption(context, config.value, config.name, AppUtils.getContentForLanguage(config.texts, step), config.order));
                                }
                                Collections.sort(list, MeasurementOptionComparator::compare);
                            }

                            final QuestionViewModel measurementModel;
                            // 1 selects the scroll view and 2 the horizontal one. -1 gives no view
                            // model, and the question is not shown. Any other value, including 0,
                            // uses the default measurement view.
                            switch (displayStyle) {
                                case -1:
                                    measurementModel = null;
                                    break;
                                case 1:
                                    measurementModel = new ScrollMeasurementViewModel(context, answerItem, list, step, this);
                                    break;
                                case 2:
                                    measurementModel = new HorizontalMeasurementViewModel(context, answerItem, list, step, this);
                                    break;
                                default:
                                    measurementModel = new MeasurementViewModel(context, answerItem, list, questionnaireView, step, this);
                                    break;
                            }

                            if (measurementModel != null) {
                                viewModels.add(measurementModel);
                            }
                            break;
                        }

                        case EMAIL:
                            final EmailQuestionViewModel emailVM =
                                    new EmailQuestionViewModel(context, answerItem, flowLabel, this);
                            viewModels.add(emailVM);
                            break;

                        case SELECT:
                            final SelectQuestionViewModel selectVM =
                                    new SelectQuestionViewModel(context, answerItem, flowLabel, this);
                            viewModels.add(selectVM);
                            break;

                        case WEARABLE:
                            final WearableQuestionViewModel wearableVM =
                                    new WearableQuestionViewModel(context, answerItem, flowLabel, this);
                            viewModels.add(wearableVM);
                            break;

                        case YES_NO:
                            final YesNoQuestionViewModel yesNoVM =
                                    new YesNoQuestionViewModel(context, answerItem, flowLabel, this);
                            viewModels.add(yesNoVM);
                            break;

                        // Types not listed (SELECT_DROPDOWN, SELECT_RADIO_BUTTON, SELECT_MULTIPLE_CHOICE,
                        // which the adapter derives from SELECT, and UNKNOWN) get no view model.
                        default:
                            break;
                    }
                }

                questionItems.addAll(viewModels);
            }
        }

        // New models are appended after those already shown, so a newly visible question appears
        // after the kept ones whatever its place on the page.
        questionList.items.addAll(questionItems);

    }
}
