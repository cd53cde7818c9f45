/*
 * Hosts one questionnaire run. It reads the questionnaire id, subject, language, two flags and a
 * QuestionnaireContext from the launching intent, and builds a QuestionnaireFragment presenter
 * from them. It then relays page moves, answer restores and review refreshes between that
 * presenter, the pager binding and the page fragments registered in handlers. showLoading branches
 * on the running questionnaire id: it may mark training complete, save an adverse event, hospital
 * stay or medication record to Realm, or schedule reminders, and then finishes with RESULT_OK. The
 * createIntent overloads write the same extra keys that onPreCreate and onCreate read back.
 */
package com.jaldevio.sdk.baselineapp.questionnaires;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.baselineapp.BaselineApplication;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.AdverseEventDBModel;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.HospitalEventDBModel;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.MedicationLogDBModel;
import com.jaldevio.sdk.san10905.R;

import app.questionnaire.PageCallbacks;
import app.questionnaire.QuestionnaireFragment;
import app.questionnaire.QuestionnaireMarker;
import app.questionnaire.QuestionnairePageFragment;
import app.questionnaire.QuestionnaireReviewFragment;
import app.questionnaire.QuestionnaireReviewPresenter;
import app.questionnaire.QuestionnaireView;
import app.ui.base.BasePresenter;
import app.ui.base.LoggingLocaleDataBindingActivity;
import app.diary.QuestionnaireContext;
import app.diary.ReminderType;
import app.diary.TrainingHelper;
import app.records.model.AdverseEvent;
import app.records.model.HospitalLog;
import app.records.model.MedicationLog;
import app.records.model.RealmRepository;
import app.core.sdk.baseline.databinding.QuestionnaireBinding;
import app.core.sdk.baseline.session.SessionHelper;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.component.AppComponent;
import app.analytics.config.AppKeys;
import app.survey.ui.DebouncedClickListener;
import app.survey.app.BaseRepository;
import app.enrolment.AvailabilityRepository;
import app.enrolment.QuestionnairePresenter;
import app.enrolment.session.AnswerEntry;
import app.client.sdk.data.enrolment.model.Page;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import static app.questionnaire.util.QuestionnaireAnswersKt.getAnswer;
import static app.questionnaire.util.QuestionnaireAnswersKt.getAnswerOrEmptyString;

/**
 * Implements the view and both fragment listener interfaces, so the presenter, the page fragments
 * and the review fragment all call back into this one activity.
 */
public class QuestionnaireActivity extends LoggingLocaleDataBindingActivity implements QuestionnaireView, QuestionnairePageFragment.PageFragmentListener, QuestionnaireReviewFragment.ReviewFragmentListener {

    /**
     * Maps a page's step code to the fragment registered for it; setStepAnswer and setAnswers look
     * pages up here by step code.
     */
    public Map<String, PageCallbacks> handlers = new HashMap<>();

    /**
     * Both flags default to true when the intent lacks them, and both are passed straight into the
     * presenter by createViewModel.
     */
    public boolean sendData;
    public boolean review;
    /**
     * Holds the registered review page, or null after unregisterReviewPage; refreshReview casts it
     * to QuestionnaireReviewFragment.
     */
    public QuestionnaireMarker presenter;
    public String questionnaireId;
    public String subjectId;
    public String languageId;
    /**
     * Comes from the intent, or is a fallback built in onPreCreate; onCreate and showLoading read
     * its fields, so it must be non-null by then.
     */
    public QuestionnaireContext questionnaireContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    public QuestionnaireContext getRuleContext() {
        return questionnaireContext;
    }

    @Override
    public void refreshReview() {
        // Does nothing while no review page is registered; otherwise it reaches through the review
        // fragment's viewModel to reload its items.
        if (presenter != null) {
            ((QuestionnaireReviewPresenter) ((QuestionnaireReviewFragment) presenter).viewModel).loadReviewItems();
        }
    }

    @Override
    public int getPageCount() {
        return ((QuestionnaireBinding) binding).pager.getCurrentItem();
    }

    @Override
    public void clearAnswers() {
        // Blocks on a synchronous subject lookup; the subject's language id is the value passed to
        // getTemperatureUnit as the country.
        AvailabilityRepository repository = new AvailabilityRepository(getApplicationContext());
        String countryId = repository.getSubjectSync().Language.Id;
        questionnaireContext.setTemperatureUnit(AppUtils.getTemperatureUnit(getApplicationContext(), countryId));
    }

    /**
     * Attaches the presenter to the layout binding; the cast assumes the presenter is the
     * QuestionnaireFragment from createViewModel.
     */
    @Override
    public void bindViewModel(ViewDataBinding dataBinding, BasePresenter viewModel) {
        ((QuestionnaireBinding) dataBinding).setFragment((QuestionnaireFragment) viewModel);
    }

    @Override
    public void registerReviewPage(QuestionnaireMarker page) {
        presenter = page;
    }

    @Override
    public void onPreCreate() {
        // With no extras, every field here stays null, including questionnaireContext.
        if (getIntent().getExtras() != null) {
            questionnaireId = getIntent().getStringExtra("QUESTIONNAIRE_ID");
            subjectId = getIntent().getStringExtra("SUBJECT_ID");
            languageId = getIntent().getStringExtra("LANGUAGE_ID");
            Intent intent = this.getIntent();
            SessionHelper.initialize();
            review = intent.getBooleanExtra("REVIEW", true);
            sendData = this.getIntent().getBooleanExtra("SEND_DATA", true);
            questionnaireContext = this.getIntent().getParcelableExtra("QUESTIONNAIRE_CONTEXT");

            // Fallback context used when the intent did not carry one, as with the subject-id
            // overload of createIntent.
            if (questionnaireContext == null) {
                questionnaireContext = new QuestionnaireContext(null, null, null, null, null, null, null, null, 255);
            }
        }
    }

    @Override
    public QuestionnairePresenter getDataManager() {
        // The casts hold only when viewModel came from createViewModel and its dataLayer is a
        // QuestionnairePresenter.
        return (QuestionnairePresenter)((QuestionnaireFragment) viewModel).dataLayer;
    }

    @Override
    public void showLoading() {
        // Only the first matching questionnaire branch runs, and an id that matches none goes
        // straight to the RESULT_OK finish at the end. Every path ends in setResult(RESULT_OK) and
        // finish; the early returns just skip the save.
        if (isQuestionnaire("ad908108-3513-4d5c-835c-46412a31b447")){
            AppPreferences.putBoolean(getApplicationContext(), "TRAINING_COMPLETE", true);
            ReminderType.scheduleReminder(getApplicationContext(), ReminderType.WELCOME, DateTime.now());
        } else if (isQuestionnaire("6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d")) {
            List<AnswerEntry> answers = ((QuestionnairePresenter)((QuestionnaireFragment) viewModel).dataLayer).getAnswers();
            String hasOtherComorbidity = getAnswer(answers, "8b42576e-7bc7-467f-8b63-bb6fc565edf7");
            // A record is written when the gate answer is "1", or when the launch context already
            // carries an event to edit, even if the gate answer is absent.
            if ("1".equals(hasOtherComorbidity) || questionnaireContext.adverseEvent != null) {
                AdverseEvent otherReaction = questionnaireContext.adverseEvent;
                // A new event gets a random UUID and empty strings, so every merge below takes the
                // answer. An existing event with no end-date answer is closed without saving,
                // leaving the stored copy untouched.
                if (otherReaction == null) {
                    otherReaction = new AdverseEvent(UUID.randomUUID().toString(), "", "", "", "", null, null, null, null);
                } else if (getAnswer(answers, "b1636e44-5d72-4644-a206-441e3a59ec7c") == null) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                String name = getAnswer(answers, "8546883c-a23f-4af2-9033-f37d2d9757e4");
                String id = getAnswerOrEmptyString(answers, "9b986710-978e-44b6-b7de-b9263119da79");
                String type = getAnswer(answers, "16e08355-c469-4da6-97c1-9dd5980bda3e");
                String location = getAnswer(answers, "20b6dc76-d721-4559-9a02-a39e2e166b48");
                String complete;
                boolean hospitalised;
                // A type answer of "1" selects one pair of answer codes for completion and
                // hospitalisation; any other value, including null, selects the other pair.
                // hospitalised is true whenever the chosen answer is non-empty.
                if ("1".equals(type)) {
                    complete = getAnswer(answers, "c7b46f6f-300d-4cf0-bea0-e4bd8c53ce23");
                    hospitalised = !"".equals(getAnswerOrEmptyString(answers, "9b9a15ef-988c-43b4-b76f-671b76444157"));
                } else {
                    complete = getAnswer(answers, "c5f214d5-3a65-48e5-9298-74e985ae862d");
                    hospitalised = !"".equals(getAnswerOrEmptyString(answers, "2f9660ad-e509-4644-9651-bb47f1989eb5"));
                }
                String startDate = getAnswer(answers, "9d1e332e-129b-440a-b4d6-d727b08211d9");
                String endDate = getAnswer(answers, "b1636e44-5d72-4644-a206-441e3a59ec7c");

                RealmRepository repository = (RealmRepository) BaselineApplication.repository;
                // Merge rule: a non-empty id answer replaces the id. Name, type, answer, location,
                // recorded flag and start date are filled only where the stored value is empty or
                // null, so an existing value wins. For example, a stored name "A" stays "A" even
                // if the answer is "B". The end date is always taken from the answers and cleared
                // when blank.
                otherReaction.setId(id.isEmpty() ? otherReaction.id : id);
                otherReaction.setName(otherReaction.name.isEmpty() ? name : otherReaction.name);
                otherReaction.setReactionType(otherReaction.reactionType.isEmpty() ? type : otherReaction.reactionType);
                otherReaction.setReactionAnswer(otherReaction.reactionAnswer.isEmpty() ? complete : otherReaction.reactionAnswer);
                otherReaction.setLocation(otherReaction.location.isEmpty() ? location : otherReaction.location);
                otherReaction.setLastUpdatedDate(LocalDate.now());
                otherReaction.setReactionRecorded(otherReaction.isReactionRecorded == null ? hospitalised : otherReaction.isReactionRecorded);
                otherReaction.setStartDate(otherReaction.startDate == null ? parseDate(startDate) : otherReaction.startDate);
                otherReaction.setEndDate((endDate == null || endDate.isEmpty()) ? null : parseDate(endDate));
                // try-with-resources closes the Realm instance after commit. copyToRealmOrUpdate
                // overwrites the row with the same primary key instead of adding a second one.
                try (Realm realm = repository.getRealm()) {
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(new AdverseEventDBModel(otherReaction));
                    realm.commitTransaction();
                }
            }
        } else if (isQuestionnaire("1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6")) {
            List<AnswerEntry> answers = ((QuestionnairePresenter)((QuestionnaireFragment) viewModel).dataLayer).getAnswers();
            String hasStay = getAnswer(answers, "6b1750af-c57c-456f-b168-7eaec148a59a");
            // Same gate and edit rules as the adverse event branch, with the hospital log from the
            // context.
            if ("1".equals(hasStay) || questionnaireContext.hospitalLog != null) {
                HospitalLog log = questionnaireContext.hospitalLog;
                if (log == null) {
                    log = new HospitalLog(UUID.randomUUID().toString(), "", "", null, null, null);
                } else if (getAnswer(answers, "e247303b-c43a-4321-bf3b-8aaf5e7dbffa") == null) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                // Every answer here comes through getAnswerOrEmptyString, so the end-date check
                // below only needs isEmpty.
                String id = getAnswerOrEmptyString(answers, "452fc570-d21a-4daf-b508-4731d8708725");
                String name = getAnswerOrEmptyString(answers, "3b60b54a-ff72-45c3-97d7-d71949452125");
                String reason = getAnswerOrEmptyString(answers, "1246845a-f4a9-476b-bb68-e9ba8889d8c6");
                String startDate = getAnswerOrEmptyString(answers, "03a6b6ac-2286-4fec-9a98-880977582abc");
                String endDate = getAnswerOrEmptyString(answers, "e247303b-c43a-4321-bf3b-8aaf5e7dbffa");

                RealmRepository repository = (RealmRepository) BaselineApplication.repository;
                // Same merge rule: the stored id, name, reason and start date win when present,
                // last updated is always today, and the end date always follows the answer.
                log.setId(id.isEmpty() ? log.id : id);
                log.setName(log.name.isEmpty() ? name : log.name);
                log.setReason(log.reason.isEmpty() ? reason : log.reason);
                log.setLastUpdatedDate(LocalDate.now());
                log.setStartDate(log.startDate == null ? parseDate(startDate) : log.startDate);
                log.setEndDate(endDate.isEmpty() ? null : parseDate(endDate));
                try (Realm realm = repository.getRealm()) {
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(new HospitalEventDBModel(log));
                    realm.commitTransaction();
                }
            }
        } else if (isQuestionnaire("e21b9546-484b-4108-b976-ff7c77380be6")) {
            List<AnswerEntry> answers = ((QuestionnairePresenter)((QuestionnaireFragment) viewModel).dataLayer).getAnswers();
            String hasTreatment = getAnswer(answers, "5193b69f-7e9b-4dbe-a5ca-ea54ede2ce40");
            // Same gate, early-finish and merge rules as above, applied to the medication log from
            // the context.
            if ("1".equals(hasTreatment) || questionnaireContext.medicationLog != null) {
                MedicationLog log = questionnaireContext.medicationLog;
                if (log == null) {
                    log = new MedicationLog(UUID.randomUUID().toString(), "", "", null, null, null);
                } else if (getAnswer(answers, "d9b18217-a98f-463a-9177-fe0d9e884620") == null) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                String id = getAnswerOrEmptyString(answers, "ed43638f-8438-4205-8068-2d967685a227");
                String name = getAnswer(answers, "c99356d5-4f72-44ad-8ec6-a6d579f3f244");
                String reason = getAnswer(answers, "4b766a63-92d7-441e-b890-5c3c48baf640");
                String startDate = getAnswer(answers, "a6bfdc15-5ade-4727-851b-31f5ac3f6d7c");
                String endDate = getAnswer(answers, "d9b18217-a98f-463a-9177-fe0d9e884620");

                RealmRepository repository = (RealmRepository) BaselineApplication.repository;
                // A blank id answer keeps the log's own id, so a new log keeps its random UUID.
                log.setId(id.isEmpty() ? log.id : id);
                log.setName(log.name.isEmpty() ? name : log.name);
                log.setReason(log.reason.isEmpty() ? reason : log.reason);
                log.setLastUpdatedDate(LocalDate.now());
                log.setStartDate(log.startDate == null ? parseDate(startDate) : log.startDate);
                log.setEndDate((endDate == null || endDate.isEmpty()) ? null : parseDate(endDate));
                try (Realm realm = repository.getRealm()) {
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(new MedicationLogDBModel(log));
                    realm.commitTransaction();
                }
            }
        } else if (isQuestionnaire("eade8455-420e-4a33-931d-38ff280c4e82")) {
            // Each answer is checked separately, so both reminders can be scheduled in one
            // submission, and neither is scheduled unless its answer is exactly "1".
            List<AnswerEntry> answers = ((QuestionnairePresenter)((QuestionnaireFragment) viewModel).dataLayer).getAnswers();
            String withdrawConsent = getAnswer(answers, "b4f95768-3c90-4cd4-83c0-21e7a4fe6d8f");
            String openPortal = getAnswer(answers, "69f4444b-bad5-4fb4-8dc1-af70d812b65d");
            if ("1".equals(withdrawConsent)) {
                ReminderType.scheduleReminder(getApplicationContext(), ReminderType.HOSPITAL, DateTime.now());
            }
            if ("1".equals(openPortal)) {
                ReminderType.scheduleReminder(getApplicationContext(), ReminderType.MEDICATION, DateTime.now());
            }
        }
        // Reached by every branch that does not return early.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public BasePresenter createViewModel() {
        // Uses the fields read in onPreCreate, so those extras must be read before the presenter
        // is created.
        return new QuestionnaireFragment(getApplicationContext(), questionnaireId, this, subjectId, languageId, sendData, review);
    }

    @Override
    public List<Page> getPages() {
        return ((QuestionnaireFragment) viewModel).pagerAdapter.pages;
    }

    @Override
    public void showSubmitDialog() {
        // Closes without calling setResult, so the caller receives any result set earlier, or
        // RESULT_CANCELED by default.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 11011, only a cancel is passed back to this activity's caller and closes it;
        // any other result code leaves it open.
        if (requestCode == 11011) {
            if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Before training is complete, back closes this screen and restarts the app instead of
        // returning a result.
        if (!TrainingHelper.isTrainingComplete(getApplicationContext())) {
            finish();
            BaselineApplication.restartApp(this);
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // questionnaireId is read here because isQuestionnaire dereferences it. The training theme
        // must be set before super.onCreate inflates views so that it takes effect.
        if (getIntent().getExtras() != null) {
            questionnaireId = getIntent().getStringExtra("QUESTIONNAIRE_ID");

            if (isQuestionnaire("ad908108-3513-4d5c-835c-46412a31b447")) {
                setTheme(R.style.TrainingTheme);
            }
        }

        super.onCreate(savedInstanceState);

        // Title choice: the training title for the training questionnaire, "Assessment" when
        // diaryDate matches today's date, and otherwise the diary date itself. Today is formatted
        // twice, once with a UK-locale SimpleDateFormat and once with Joda's default locale, and
        // either match counts.
        if (isQuestionnaire("ad908108-3513-4d5c-835c-46412a31b447")) {
            setupToolbar(getResources().getString(R.string.training_title), true);
        } else if (questionnaireContext.diaryDate.equals(new SimpleDateFormat("dd MMM yyyy", Locale.UK).format(new Date())) ||
                questionnaireContext.diaryDate.equals(LocalDate.now().toString("dd MMM yyyy"))) {
            setupToolbar(getResources().getString(R.string.Assessment), true);
        } else {
            setupToolbar(questionnaireContext.diaryDate, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The toolbar home arrow goes through onBackPressed, so it follows the same training rule
        // before the superclass handles the item.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(String message) {
        QuestionnaireFragment fragment = (QuestionnaireFragment) viewModel;
        // The message is treated as a step code: its page is looked up, shown, and the
        // first-screen flag set from whether it is page 0. The page is then scrolled to that step,
        // and the buttons are reset so only Next is visible.
        int pageIndex = ((QuestionnairePresenter) fragment.dataLayer).getPageIndex(message);
        fragment.setCurrentPage(pageIndex);
        fragment.onFirstScreen.set(pageIndex == 0);
        ((QuestionnaireView) fragment.view).setStepAnswer(pageIndex, message);
        fragment.showSubmit.set(false);
        fragment.showReview.set(false);
        fragment.showNext.set(true);
    }

    /**
     * Carries the subject id under two keys and no context. Both overloads also store the
     * questionnaire id as the global app key as soon as the intent is built, whether or not it is
     * ever started.
     */
    public static Intent createIntent(Context context, String questionnaireId, boolean sendData, boolean reviewPage, String subjectId) {
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        intent.putExtra("QUESTIONNAIRE_ID", questionnaireId);
        intent.putExtra("SEND_DATA", sendData);
        intent.putExtra("REVIEW", reviewPage);
        intent.putExtra("SUBJECT_ID", subjectId);
        intent.putExtra("SiteModeSubjectId", subjectId);
        ((AppComponent) BaselineApplication.getAppKeys()).setAppKey(AppKeys.AppKeyType.GLOBAL_QUESTIONNAIRE_ID, questionnaireId);
        return intent;
    }

    /**
     * Carries a QuestionnaireContext and no subject id, so subjectId stays null in onPreCreate.
     */
    public static Intent createIntent(Context context, String questionnaireId, boolean sendData, boolean reviewPage, QuestionnaireContext variableHolder) {
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        intent.putExtra("QUESTIONNAIRE_ID", questionnaireId);
        intent.putExtra("SEND_DATA", sendData);
        intent.putExtra("REVIEW", reviewPage);
        intent.putExtra("QUESTIONNAIRE_CONTEXT", variableHolder);
        ((AppComponent) BaselineApplication.getAppKeys()).setAppKey(AppKeys.AppKeyType.GLOBAL_QUESTIONNAIRE_ID, questionnaireId);
        return intent;
    }

    @Override
    public void registerPageListener(String id, PageCallbacks callbacks) {
        handlers.put(id, callbacks);
    }

    @Override
    public void unregisterPageListener(String id, PageCallbacks callbacks) {
        // The entry is overwritten with null rather than removed, which is why lookups in
        // setStepAnswer and setAnswers null-check the result.
        handlers.put(id, null);
    }

    @Override
    public void unregisterReviewPage(QuestionnaireMarker page) {
        presenter = null;
    }

    @Override
    public void goToPage(int pageIndex) {
        ((QuestionnaireBinding) binding).pager.setCurrentItem(pageIndex, true);
        DebouncedClickListener backListener = ((QuestionnaireBinding) binding).backButton.clickListener;
        if (backListener != null) {
            backListener.lastClickTime = 0L;
        }
        DebouncedClickListener nextListener = ((QuestionnaireBinding) binding).nextButton.clickListener;
        if (nextListener != null) {
            nextListener.lastClickTime = 0L;
        }
    }

    @Override
    public void setStepAnswer(int page, String value) {
        // Maps page index to step code to registered fragment; pages whose fragment is not
        // registered are skipped. page must lie within the pages list, or List.get throws.
        PageCallbacks pageFragment = handlers.get(((QuestionnaireFragment) viewModel).pagerAdapter.pages.get(page).step.code);
        if (pageFragment != null) {
            ((QuestionnairePageFragment) pageFragment).scrollToStep(value);
        }
    }

    @Override
    public void setAnswers(int page, Map<String, String> answers) {
        // Same lookup as setStepAnswer, then pushes the answer map into that page's fragment.
        PageCallbacks pageFragment = handlers.get(((QuestionnaireFragment) viewModel).pagerAdapter.pages.get(page).step.code);
        if (pageFragment != null) {
            ((QuestionnairePageFragment) pageFragment).applyAnswers(answers);
        }
    }

    @Override
    public QuestionnaireView getQuestionnaire() {
        return this;
    }

    @Override
    public void updateNavigation() {
        // Flushes pending data-binding changes so the navigation state shows immediately rather
        // than on the next frame.
        binding.executePendingBindings();
    }

    /**
     * The argument is a global questionnaire id. It is resolved to the stored id and compared
     * with the id from the intent, so questionnaireId must already be non-null.
     */
    public final boolean isQuestionnaire(String id) {
        String value = BaseRepository.resolveQuestionnaireId(getApplicationContext(), id);
        return questionnaireId.equals(value);
    }

    public final LocalDate parseDate(String date) {
        // Expects a date followed by a time in "yyyy-MM-dd HH:mm:ss". Only the date part is kept,
        // and a string without the time part makes Joda throw IllegalArgumentException.
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        return LocalDate.parse(date, dtf);
    }
}
