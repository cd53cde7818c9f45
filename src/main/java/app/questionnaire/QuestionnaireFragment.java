/*
 * Runs a paged questionnaire screen: it builds the presenter, starts or restores a session, moves
 * the pager between pages, runs branching and validation rules, and shows error and soft-check
 * dialogs. The presenter held in dataLayer owns the session, answers and index-to-page map, while
 * pagerAdapter owns the list of pages the pager shows. Navigation methods first edit that list and
 * then call setCurrentPage, which moves the view and updates the observable flags bound to the
 * layout. Validation passes from validatePage through addErrorsAndShow into showSoftCheck, which
 * shows warnings one dialog at a time and, once none remain, has the presenter complete or finish
 * review. initialize and the other methods rely on dataLayer already being set, and
 * releaseSubscriptions relies on subscribeEvents having set subscription.
 */
package app.questionnaire;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.jaldevio.sdk.baselineapp.BaselineApplication;
import com.jaldevio.sdk.san10905.R;
import com.google.gson.Gson;

import com.vendor.sdk.app.util.StringTranslator;
import app.diary.PageRules;
import app.util.AppUtils;
import app.util.component.AppComponent;
import app.analytics.config.AppKeys;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.EventLogger;
import app.analytics.events.EventParam;
import app.analytics.events.ParamKey;
import app.diary.SoftCheckWarnings;
import app.enrolment.QuestionnairePresenter;
import app.enrolment.session.AnswerEntry;
import com.vendor.sdk.data.model.question.AnswerError;
import app.enrolment.session.ErrorItem;
import app.client.sdk.data.enrolment.model.Page;
import app.client.sdk.data.enrolment.model.QuestionType;
import app.enrolment.model.ValidationEvent;
import app.enrolment.model.config.NumberConfig;
import app.questionnaire.tracking.ScreenTracker;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.core.AnalyticsTracker;
import app.survey.app.util.Clock;
import app.survey.app.core.EventBus;
import app.data.model.CompletedSession;
import app.survey.data.model.QuestionConfig;
import app.data.model.QuestionnaireEntity;
import app.survey.data.model.RuleCondition;
import app.survey.data.model.ValidationRule;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import io.reactivex.disposables.Disposable;

/**
 * Acts both as the presenter's ViewCallback and as its PageListener, so the presenter calls
 * showErrors and addErrorsAndShow back on this object.
 */
public class QuestionnaireFragment extends BasePresenter<QuestionnairePresenter, QuestionnaireView> implements QuestionnairePresenter.ViewCallback, QuestionnairePresenter.PageListener {
    /**
     * Holds the pages in pager order; several methods index into pagerAdapter.pages directly, so
     * trimming or appending here changes which index means which page.
     */
    public QuestionnairePagerAdapter pagerAdapter;
    public String questionnaireId;
    public String localeKey;
    public String locale;

    /**
     * Set in subscribeEvents and disposed in releaseSubscriptions; it stays null until
     * subscribeEvents has run.
     */
    public Disposable subscription;
    public final boolean reviewable;
    /**
     * Passed to the pager adapter, and when false a skip marks the questionnaire as completed.
     */
    public final boolean retryAllowed;

    /**
     * These are data-binding observables, so each set() notifies bound views; inReviewMode decides
     * whether a clean validation finishes review or completes the questionnaire.
     */
    public ObservableBoolean inReviewMode = new ObservableBoolean(false);
    public ObservableInt pageCount = new ObservableInt(0);
    public ObservableInt currentPageIndex = new ObservableInt(0);
    public ObservableBoolean onFirstScreen = new ObservableBoolean(true);
    public ObservableBoolean onReviewScreen = new ObservableBoolean(false);
    public ObservableBoolean started = new ObservableBoolean(false);
    public ObservableBoolean completed = new ObservableBoolean(false);
    public ObservableBoolean onEndScreen = new ObservableBoolean(false);
    public ObservableBoolean showSubmit = new ObservableBoolean(false);
    public ObservableBoolean showReview = new ObservableBoolean(false);
    public ObservableBoolean showNext = new ObservableBoolean(true);

    /**
     * Set by submitAnswers; once true, saveOnExit no longer writes the session.
     */
    public boolean submitted = false;

    public QuestionnaireFragment(Context context, String questionnaireId, QuestionnaireView request, String questionnaireLocaleKey, String locale, boolean reviewable, boolean retryAllowed) {
        super(context, request);

        this.questionnaireId = questionnaireId;
        this.localeKey = questionnaireLocaleKey;
        this.locale = locale;
        this.reviewable = reviewable;
        this.retryAllowed = retryAllowed;

        // The adapter is built from the activity's support fragment manager, so view must already
        // expose its activity when this constructor runs.
        pagerAdapter  = new QuestionnairePagerAdapter(view.getActivity().getSupportFragmentManager(), questionnaireLocaleKey, retryAllowed);
    }

    /**
     * Adds soft-check warnings for the page's entries to the given list, which is changed in
     * place, before showing them; the last argument is true only when the rule context's
     * temperature unit is "Celsius".
     */
    @Override
    public void addErrorsAndShow(Page page, List<ErrorItem> errorItems) {
        // Add soft check warnings with an error
        errorItems.addAll(SoftCheckWarnings.collectSoftCheckWarnings(context, page.entries, view.getRuleContext().globalQuestionnaireId, view.getRuleContext().temperatureUnit.equals("Celsius")));
        showSoftCheck(page, errorItems);
    }

    /**
     * Shows the first error in a dialog and, on "Next", removes it and calls itself again, so with
     * three errors the user steps through three dialogs before the empty-list branch runs. "Stay"
     * only dismisses, so the remaining errors are dropped and nothing completes.
     */
    public void showSoftCheck(Page page, List<ErrorItem> errors) {
        // Only the first error is logged here; each later one is logged when its own dialog
        // appears through the recursive call.
        if(errors.size() != 0) {
            EventLogger.create(context).logEventWithParams(
                    AnalyticsEvent.SUBJECT_QUESTIONNAIRE_SOFT_CHECK,
                    new EventParam(ParamKey.DATE_TIME, EventLogger.getTimestamp()),
                    new EventParam(ParamKey.QUESTIONNAIRE_ID, questionnaireId),
                    new EventParam(ParamKey.QUESTION_ID, errors.get(0).questionId),
                    new EventParam(ParamKey.ERROR, errors.get(0).message)
            );
            // The dialog is not cancelable, so it can only close through one of the two buttons
            // below.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getActivity());

            StringTranslator stringTranslator = StringTranslator.getInstance(context);
            // The stored message is treated as a translation key and resolved through
            // StringTranslator before display.
            String errorMessage = stringTranslator.translate(errors.get(0).message).toString();

            builder.setMessage(errorMessage);
            builder.setCancelable(false);

            // The "Next" of the modal
            builder.setPositiveButton(R.string.dialog_auth_confirm, (dialog, which) -> {
                // Logged before the error is removed, so errors.get(0) still refers to the warning
                // the user just accepted.
                EventLogger.create(context).logEventWithParams(
                        AnalyticsEvent.SUBJECT_QUESTIONNAIRE_SOFT_CHECK_PRESSED,
                        new EventParam(ParamKey.DATE_TIME, EventLogger.getTimestamp()),
                        new EventParam(ParamKey.QUESTIONNAIRE_ID, questionnaireId),
                        new EventParam(ParamKey.QUESTION_ID, errors.get(0).questionId),
                        new EventParam(ParamKey.TYPE, "NEXT")
                );
                // Removing the head shortens the list by one, so the recursion ends when the list
                // becomes empty.
                errors.remove(0);
                showSoftCheck(page, errors);
            });

            // The "Stay" of the modal
            builder.setNegativeButton(R.string.questionnaire_soft_check_stay_text, (dialog, which) -> {
                EventLogger.create(context).logEventWithParams(
                        AnalyticsEvent.SUBJECT_QUESTIONNAIRE_SOFT_CHECK_PRESSED,
                        new EventParam(ParamKey.DATE_TIME, EventLogger.getTimestamp()),
                        new EventParam(ParamKey.QUESTIONNAIRE_ID, questionnaireId),
                        new EventParam(ParamKey.QUESTION_ID, errors.get(0).questionId),
                        new EventParam(ParamKey.TYPE, "EDIT")
                );
                // Dismissing without recursing keeps the user on the page; neither complete() nor
                // finishReview() runs.
                dialog.dismiss();
            });
            builder.show();
        } else {
            // No warnings are left: in review mode the presenter finishes review over the view's
            // page count, otherwise it completes the questionnaire.
            if (inReviewMode.get()) {
                dataLayer.finishReview(view.getPageCount());
            } else {
                dataLayer.complete();
            }
        }
    }

    /**
     * Builds the presenter and passes this fragment twice, once as ViewCallback and once as
     * PageListener.
     */
    @Override
    public BaseRepository createDataLayer(Context context, Bundle state) {
        // If the package lookup fails, the exception is logged and the presenter is still built,
        // with "Unknown" as the version.
        try {
            // The app's versionName is handed to the dataLayer. If the package lookup fails, the
            // presenter is still built, with "Unknown" as the version.
            String version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
            return new QuestionnairePresenter(this.context, questionnaireId, this, localeKey, version, this);
        } catch (PackageManager.NameNotFoundException e) {
            ((AppComponent)BaselineApplication.getAppKeys()).logException(e);
            e.printStackTrace();
            return new QuestionnairePresenter(this.context, questionnaireId, this, localeKey, "Unknown", this);
        }
    }

    /**
     * Saves the session first, then disposes the event subscription, which must already be set by
     * subscribeEvents.
     */
    @Override
    public void releaseSubscriptions() {
        saveOnExit();
        this.subscription.dispose();
    }

    /**
     * The keys written here are the ones initialize reads back; a rename on one side only would
     * lose that state on restore.
     */
    @Override
    public Bundle saveState(Bundle bundle) {
        // The session is saved, and its id stored, only when a session exists; otherwise
        // initialize looks up a null id.
        if (this.dataLayer.session != null) {
            this.dataLayer.saveSession();
            bundle.putString("SESSION_ID", this.dataLayer.session.id);
        }

        // Screen flags and the page index are kept so that initialize can restore the same
        // position after recreation.
        bundle.putBoolean("ON_REVIEW_SCREEN", onReviewScreen.get());
        bundle.putBoolean("ON_FIRST_SCREEN", onFirstScreen.get());
        bundle.putBoolean("IN_REVIEW_MODE", inReviewMode.get());
        bundle.putBoolean("ON_QUESTIONNAIRE_END_SCREEN", onEndScreen.get());
        bundle.putInt("CURRENT_PAGE_INDEX", currentPageIndex.get());

        return bundle;
    }

    /**
     * Resolves the locale, starts or restores the session, records the global questionnaire id,
     * restores screen flags and logs the start event.
     */
    @Override
    public void initialize(Bundle state) {
        // An explicit locale wins; otherwise the language comes from the questionnaire named by
        // localeKey, or from the default questionnaire when that key is null.
        if(this.locale == null){
            if(localeKey != null){
                this.locale = this.dataLayer.getQuestionnaire(localeKey).language.code;
            } else {
                this.locale = this.dataLayer.getDefaultQuestionnaire().language.code;
            }
        }

        // Any exception while starting is logged, the submit dialog is shown, and the method
        // returns without restoring flags or logging the start event.
        try {
            if (state == null) {
                this.dataLayer.start();
            } else {
                // On restore, the saved session is loaded by its SessionId and placed on the
                // presenter before start(), so start() continues that session rather than a new
                // one.
                DataStore sessionStore = this.dataLayer.getDataStore();
                QueryBuilder sessionQuery = QueryBuilder.of(CompletedSession.class);
                sessionQuery.where("SessionId", state.getString("SESSION_ID"));
                this.dataLayer.session = (CompletedSession) sessionStore.findFirst(sessionQuery);

                this.dataLayer.start();
            }
        } catch (Exception e) {
            ((AppComponent)BaselineApplication.getAppKeys()).logException(e);
            e.printStackTrace();

            view.showSubmitDialog();
            return;
        }

        // The global questionnaire id app key is set only when a stored questionnaire with this id
        // exists.
        DataStore questionnaireStore = BaseApplication.getDataStore(context);
        QueryBuilder questionnaireQuery = QueryBuilder.of(QuestionnaireEntity.class);
        questionnaireQuery.where("Id", questionnaireId);
        questionnaireQuery.limit = 1;
        QuestionnaireEntity entity = (QuestionnaireEntity) questionnaireStore.findFirst(questionnaireQuery);
        if(entity != null) {
            ((AppComponent) BaselineApplication.getAppKeys()).setAppKey(AppKeys.AppKeyType.GLOBAL_QUESTIONNAIRE_ID, this.questionnaireId);
        }

        // Flags are restored after start() so that the saved values override whatever start() may
        // have set.
        if (state != null) {
            onReviewScreen.set(state.getBoolean("ON_REVIEW_SCREEN"));
            onFirstScreen.set(state.getBoolean("ON_FIRST_SCREEN"));
            inReviewMode.set(state.getBoolean("IN_REVIEW_MODE"));
            onEndScreen.set(state.getBoolean("ON_QUESTIONNAIRE_END_SCREEN"));
            currentPageIndex.set(state.getInt("CURRENT_PAGE_INDEX"));

            // A screen saved on the review screen is moved past the last page again through
            // showNextPage.
            if (onReviewScreen.get()) {
                showNextPage();
            }
        }

        // The start event and screen tracking run only after a successful start, and started
        // becomes true last.
        EventLogger.create(context).logEventWithParams(
            AnalyticsEvent.SUBJECT_QUESTIONNAIRE_START,
            new EventParam(ParamKey.DATE_TIME, EventLogger.getTimestamp()),
            new EventParam(ParamKey.QUESTIONNAIRE_ID, questionnaireId)
        );
        ScreenTracker.trackScreenStart();
        started.set(true);
    }

    @Override
    public void subscribeEvents() {
        // Events from the bus are filtered by questionnaireId, so a validation event for another
        // questionnaire is ignored.
        this.subscription = EventBus.INSTANCE.subscribe(ValidationEvent.class, event -> {
            if (event.questionnaireId.equals(questionnaireId)) {  // Ensure the event is for this fragment
                view.showSubmitDialog();
            }
        });
    }

    /**
     * The flag stays true only if every page except the last passes its rules; with pages A, B, C
     * where B fails, the loop stops at B and the flag becomes false.
     */
    public final void updateFirstScreenFlag() {
        List<Page> pages = pagerAdapter.pages;
        int pagesSize = pagerAdapter.getPageCount();
        boolean firstScreen = true;
        // The sublist ends one before getPageCount(), so the current last page is never checked.
        for (Page page : pages.subList(0, pagesSize - 1)) {
            if(!PageRules.runRulesForPage(context, page, dataLayer.getAnswers(),view.getRuleContext(),view.getRuleContext().temperatureUnit.equals("Celsius"))) {
                firstScreen = false;
                break;
            }
        }
        onFirstScreen.set(firstScreen);
    }

    /**
     * Skipping an equal value avoids a needless change notification to bound views.
     */
    public void setPageCount(int pagecount) {
        // The set() call is skipped when the count is unchanged.
        if (pagecount != pageCount.get()) {
            pageCount.set(pagecount);
        }
    }

    /**
     * The view moves before the index is stored, and onFirstScreen becomes true only for index 0
     * until updateFirstScreenFlag recomputes it.
     */
    public void setCurrentPage(int pageIndex) {
        view.goToPage(pageIndex);
        if (pageIndex != currentPageIndex.get()) {
            currentPageIndex.set(pageIndex);
        }
        onFirstScreen.set(pageIndex == 0);
    }

    // Validates this page
    public final boolean validatePage(int pageIndex) {
        // Checks each visible entry of the page against its config's rules, posts any errors to
        // the listeners, and returns true when no rule fired.
        boolean hasErrors = false;
        // A page missing from the presenter's map gives no errors, so it counts as valid and goes
        // on to the soft-check path.
        Page page = this.dataLayer.pagesByIndex.get(pageIndex);
        if (page != null) {
            List<ErrorItem> errors = new ArrayList<>();

            for (AnswerEntry entry : page.entries) {
                QuestionType type = QuestionType.fromString(entry.question.type);
                QuestionConfig config = null;

                // If the target ID is null, get the first config (default)
                if (entry.target.id == null) {
                    if (!entry.question.configs.isEmpty()) {
                        config = entry.question.configs.get(0);
                    }
                } else {
                    // With no break, when several configs share the target id the last one in the
                    // list is used.
                    for (QuestionConfig c : entry.question.configs) {
                        if (c.id.equals(entry.target.id)) {
                            config = c;
                        }
                    }
                }

                // Ensure we have a config, and that its not hidden
                if (config == null || entry.isHidden()) {
                    continue;
                }

                // Loop through our rules
                List<ValidationRule> rules = config.rules;
                // A rule fires when result ends true; conditions without an answer are skipped and
                // leave result unchanged.
                for (ValidationRule rule : rules) {
                    // Starting from requireAll makes AND begin at true and OR at false; with
                    // condition results true and false, an AND rule ends false and an OR rule ends
                    // true.
                    boolean result = rule.requireAll;

                    for (RuleCondition condition : rule.conditions) {
                        if (condition.answer != null) {
                            boolean failed = this.dataLayer.checkCondition(entry, type, condition.operator, condition.answer, false, null);

                            if (rule.requireAll) {
                                result = result & failed;
                            } else {
                                result = result | failed;
                            }
                        }
                    }

                    // The message is resolved in the language of the questionnaire at the
                    // presenter's current index.
                    if (result) {
                        String localeId = this.dataLayer.getQuestionnaire(dataLayer.currentIndex).language.code;
                        ErrorItem error = new ErrorItem(entry.getGlobalQuestionId(), AppUtils.getContentForLanguage(rule.messageKey, localeId));
                        errors.add(error);
                    }
                }
            }

            // Post the errors
            if (errors.size() > 0) {
                // Every registered listener gets the same list; this fragment's addErrorsAndShow
                // appends soft-check warnings to it in place.
                for (QuestionnairePresenter.PageListener listener : this.dataLayer.listeners) {
                    listener.addErrorsAndShow(page, errors);
                }
            }
            hasErrors = errors.size() > 0;
        }

        // A clean page still goes through addErrorsAndShow with an empty list, so soft-check
        // warnings are shown or, if there are none, the questionnaire completes or finishes
        // review.
        if(!hasErrors) addErrorsAndShow(pagerAdapter.pages.get(pageIndex), new ArrayList<>());

        return !hasErrors;
    }

    /**
     * When not committing, a page rule may jump straight to a page already in the pager; otherwise
     * pages are trimmed and the flow moves past the last page.
     */
    public void handleAnswer(boolean isCommitting, int pageIndex, Page forwardedPage) {
        if (!isCommitting) {
            Page lastPage = pagerAdapter.pages.get(pageIndex);

            // Get the page to forward to directly
            String idToForwardTo = PageRules.runFirstMatchingRule(context, lastPage, dataLayer.getAnswers(), view.getRuleContext());
            // The jump happens only if some pager page's global id equals the returned id; an
            // unmatched id falls through to the default path below.
            if (idToForwardTo != null) {

                //Manually work out the page index of this id
                int foundIndex = -1;
                for (int i = 0; i < pagerAdapter.pages.size(); i++) {
                    if (pagerAdapter.pages.get(i).content.info.globalId.equals(idToForwardTo)) {
                        foundIndex = i;
                        break;
                    }
                }

                if (foundIndex >=0) {
                    setCurrentPage(foundIndex);
                    return;
                }
            }
        }

        // Committing drops every page after pageIndex, then either appends the forwarded page and
        // moves to it, or moves past the last page.
        if (isCommitting) {
            // Remove all pages after the current one
            pagerAdapter.removePagesFrom(pageIndex + 1);

            if(forwardedPage == null) {
                showNextPage();
            } else {
                pagerAdapter.pages.add(forwardedPage);
                pagerAdapter.notifyDataSetChanged();
                setCurrentPage(pagerAdapter.getLastIndex());
            }
        } else {
            // Removing from getLastIndex() + 1 drops anything after the adapter's last index
            // before moving on.
            pagerAdapter.removePagesFrom(pagerAdapter.getLastIndex() + 1);
            showNextPage();
        }
    }

    /**
     * Puts the screen into the review state, leaving review mode, and moves to an index past the
     * end of the list; with 4 pages the index set is 5.
     */
    public final void showNextPage() {
        pagerAdapter.notifyDataSetChanged();
        onReviewScreen.set(true);
        inReviewMode.set(false);
        // The index is size plus one, beyond the last page index of size minus one.
        setCurrentPage(pagerAdapter.pages.size() + 1);
        view.refreshReview();
    }

    /**
     * Runs the rules of the last page in the pager; if they pass it moves past the last page,
     * otherwise it returns to that page and recomputes the first-screen flag.
     */
    public void onNextClicked() {
        int lastIndex = pagerAdapter.pages.size() - 1;
        Page lastPage = getPage(lastIndex);

        // Run the rules for the last page
        boolean advance = PageRules.runRulesForPage(context, lastPage, dataLayer.getAnswers(), view.getRuleContext(),view.getRuleContext().temperatureUnit.equals("Celsius"));
        if (advance) {
            // If the last page has no errors, navigate to the next page
            showNextPage();
        } else {
            // Otherwise set the current page back to the last one
            setCurrentPage(lastIndex);
            updateFirstScreenFlag();
        }
        // Navigation is refreshed on both paths, after the page and flags have changed.
        view.updateNavigation();
    }

    /**
     * Skipping always moves past the last page; when retries are not allowed it also marks the
     * questionnaire completed.
     */
    public void onSkipClicked() {
        if (!retryAllowed) {
            completed.set(true);
        }
        showNextPage();
    }

    public Page getPage(int index) {
        return pagerAdapter.pages.get(index);
    }

    /**
     * Checks the page before the edited one; if it passes, the presenter moves on, otherwise the
     * pager returns to it and drops the edited page and every page after it.
     */
    public void onEditPage(Page page, int answerCount) {
        // With page at index 3, the rules run on index 2 and, on failure, the current page becomes
        // 2 and pages from 3 onward are removed.
        Page penultimatePage = pagerAdapter.getPage(pagerAdapter.pages.indexOf(page) - 1);
        boolean isLastPageValid = PageRules.runRulesForPage(context, penultimatePage, dataLayer.getAnswers(), view.getRuleContext(), view.getRuleContext().temperatureUnit.equals("Celsius"));

        // Both branches act alike except that review mode is turned off in review, while outside
        // review the first-screen flag is recomputed.
        if (inReviewMode.get()) {
            // If we are in review mode
            if (isLastPageValid) {
                dataLayer.goToNextPage();
            } else {
                setCurrentPage(pagerAdapter.pages.indexOf(page) - 1);
                pagerAdapter.removePagesFrom(pagerAdapter.pages.indexOf(page));
                inReviewMode.set(false);
            }
        } else {
            if (isLastPageValid) {
                dataLayer.goToNextPage();
            } else {
                setCurrentPage(pagerAdapter.pages.indexOf(page) - 1);
                pagerAdapter.removePagesFrom(pagerAdapter.pages.indexOf(page));
                updateFirstScreenFlag();
            }
        }
    }

    /**
     * Saves the session unless the answers were already submitted, then runs the base class exit
     * handling.
     */
    @Override
    public void saveOnExit() {
        if (!submitted) {
            this.dataLayer.saveSession();
        }

        super.saveOnExit();
    }


    /**
     * dataLayer.session must be set. The stored record is read again and stamped. updatedAt
     * becomes now. startedAt and finishedAt are set only when still 0, so an earlier start or
     * finish time is kept. The submit request is tracked only when the stored record is found.
     */
    public final void submitAnswers() {
        // Set first so a later saveOnExit no longer saves the session.
        submitted = true;

        CompletedSession session = this.dataLayer.session;
        DataStore dataStore = dataLayer.getDataStore();
        QueryBuilder query = QueryBuilder.of(CompletedSession.class);
        query.where("SessionId", session.id);
        // The stored record is read again by SessionId and stamped here; when none is found
        // nothing is saved or tracked.
        CompletedSession initial = (CompletedSession) dataStore.findFirst(query);

        if (initial != null) {
            if (initial.startedAt == 0) {
                initial.startedAt = Clock.now().getTimeInMillis();
            }
            // The offset is the default time zone's offset in milliseconds at the current instant,
            // daylight saving included.
            initial.timezoneOffset = TimeZone.getDefault().getOffset(Calendar.getInstance().getTimeInMillis());

            initial.updatedAt = Clock.now().getTimeInMillis();
            initial.reviewable = this.dataLayer.reviewable;
            initial.currentPage = this.dataLayer.currentIndex;
            if (initial.finishedAt == 0) {
                initial.finishedAt = Clock.now().getTimeInMillis();
            }
            this.dataLayer.getDataStore().save(initial);

            AnalyticsTracker.track(dataLayer.context, "SubmitQuestionnaireRequest", session.id, session.id);
        }
    }

    /**
     * Builds a question-id to message map for the page and passes it to the view; errors for a
     * page not in the pager are ignored.
     */
    @Override
    public void showErrors(Page page, List<AnswerError> errors) {
        // indexOf returns -1 for a page not in the pager, which skips all handling.
        int pageIndex = pagerAdapter.pages.indexOf(page);

        if (pageIndex != -1) {
            // The map grows across errors, and view.setAnswers runs after each one, so the view
            // sees the map built so far.
            Map<String, String> answerErrors = new HashMap<>();
            for (AnswerError error : errors) {
                String errorText = "";
                String questionID = error.questionId;

                AnswerEntry ansEntry = null;
                // The entry is matched by global question id; the cases below read ansEntry
                // without a null check.
                for (AnswerEntry answerEntry : page.entries) {
                    if (answerEntry.getGlobalQuestionId().equals(questionID)) {
                        ansEntry = answerEntry;
                        break;
                    }
                }

                // Each code maps to a string resource; a code or type that no case handles leaves
                // errorText empty, and that error is not shown or logged.
                switch (error.code) {
                    case "GENERIC":
                        if (this.locale != null) {
                            errorText = AppUtils.getContentForLanguage(ansEntry.question.translationKey, this.locale);
                        } else if (this.localeKey != null) {
                            errorText = AppUtils.getContentForLanguage(ansEntry.question.translationKey, this.dataLayer.getQuestionnaire(localeKey).language.code);
                        } else {
                            errorText = AppUtils.getContentForLanguage(ansEntry.question.translationKey, this.dataLayer.getDefaultQuestionnaire().language.code);
                        }

                        // A missing or placeholder translation falls back to a generic message,
                        // with a number-specific wording for numeric, dimension, temperature and
                        // VAS scale questions.
                        if (errorText == null || errorText.isEmpty() || errorText.equals("NO TRANSLATION FOUND")) {
                            if (error.type != QuestionType.NUMERIC && error.type != QuestionType.DIMENSION
                                    && error.type != QuestionType.TEMPERATURE && error.type != QuestionType.VAS_SCALE) {
                                errorText = context.getString(R.string.questionnaire_generic_error);
                            } else {
                                errorText = context.getString(R.string.questionnaire_generic_number_error);
                            }
                        }
                        break;
                    case "MAX_EXCEEDED":
                        // Numeric limits come from the first config, or else from configJson
                        // parsed with Gson into NumberConfig, whose max is shown as an integer
                        // string.
                        if (error.type == QuestionType.NUMERIC) {
                            List<QuestionConfig> configs = ansEntry.question.configs;
                            if (configs != null && !configs.isEmpty()) {
                                errorText = context.getString(R.string.questionnaire_number_error_max, ansEntry.question.configs.get(0).limits.max);
                            } else {
                                String configJson = ansEntry.question.configJson;
                                if (configJson != null && !configJson.isEmpty()) {
                                    Gson serializer = new Gson();
                                    NumberConfig config = serializer.fromJson(ansEntry.question.configJson, NumberConfig.class);
                                    if (config != null) {
                                        errorText = context.getString(R.string.questionnaire_number_error_max, Integer.toString(config.max.intValue()));
                                    }
                                }
                            }
                        } else if (error.type == QuestionType.DIMENSION || error.type == QuestionType.TEMPERATURE) {
                            List<QuestionConfig> configs = ansEntry.question.configs;
                            // Only the config matching the target id supplies the limit; a max of
                            // 12.345 with 2 decimals is shown as "12.35".
                            for(QuestionConfig config: configs){
                                if(config.id.equals(ansEntry.target.id)){
                                    errorText = context.getString(R.string.questionnaire_number_error_max, Double.toString(roundTo(config.range.max.doubleValue(), config.range.decimals.intValue())));
                                }
                            }
                        }
                        break;
                    // Mirrors the maximum case; the JSON path here passes config.min as is,
                    // without integer conversion.
                    case "MIN_DECEEDED":
                        if (error.type == QuestionType.NUMERIC) {
                            List<QuestionConfig> configs = ansEntry.question.configs;
                            if (configs != null && !configs.isEmpty()) {
                                errorText = context.getString(R.string.questionnaire_number_error_min, ansEntry.question.configs.get(0).limits.min);
                            } else {
                                String configJson = ansEntry.question.configJson;
                                if (configJson != null && !configJson.isEmpty()) {
                                    Gson serializer = new Gson();
                                    NumberConfig config = serializer.fromJson(ansEntry.question.configJson, NumberConfig.class);
                                    if (config != null) {
                                        errorText = context.getString(R.string.questionnaire_number_error_min, config.min);
                                    }
                                }
                            }
                        } else if (error.type == QuestionType.DIMENSION || error.type == QuestionType.TEMPERATURE) {
                            List<QuestionConfig> configs = ansEntry.question.configs;
                            for(QuestionConfig config: configs) {
                                if (config.id.equals(ansEntry.target.id)) {
                                    errorText = context.getString(R.string.questionnaire_number_error_min, Double.toString(roundTo(config.range.min.doubleValue(), config.range.decimals.intValue())));

                                }
                            }
                        }
                        break;
                    // Later checks overwrite earlier ones, so each type gets only its own message:
                    // an increment message with the target name and rounded step for measurements,
                    // or fixed messages for date-time and numeric.
                    case "INVALID_ANSWER":
                        if (error.type == QuestionType.DIMENSION || error.type == QuestionType.TEMPERATURE) {
                            List<QuestionConfig> configs = ansEntry.question.configs;
                            for(QuestionConfig config: configs){
                                if(config.id.equals(ansEntry.target.id)){
                                    errorText = context.getString(R.string.questionnaire_measurement_error_increment, ansEntry.target.name, Double.valueOf(roundTo(config.range.step.doubleValue(), config.range.decimals.intValue())));
                                }
                            }
                        }

                        if(error.type == QuestionType.DATE_TIME){
                            errorText = context.getString(R.string.questionnaire_date_time_error_empty);
                        }
                        if(error.type == QuestionType.NUMERIC){
                            errorText = context.getString(R.string.questionnaire_number_error_generic);
                        }
                        break;
                    case "INVALID_CONFIG":
                        if (error.type == QuestionType.DIMENSION || error.type == QuestionType.TEMPERATURE) {
                            errorText = context.getString(R.string.questionnaire_measurement_error_no_unit);
                        }
                        break;
                    case "NO_CONFIG":
                        if(error.type == QuestionType.DIMENSION || error.type == QuestionType.TEMPERATURE){
                            errorText = context.getString(R.string.questionnaire_measurement_error_no_unit);
                        }
                        break;
                    default:
                        break;
                }

                // Only errors with a message are added to the map and logged with their code.
                if(!errorText.isEmpty()){
                    answerErrors.put(error.questionId, errorText);
                    EventLogger.create(context).logEventWithParams(
                        AnalyticsEvent.SUBJECT_QUESTIONNAIRE_WRONG_ANSWER,
                        new EventParam(ParamKey.DATE_TIME, EventLogger.getTimestamp()),
                        new EventParam(ParamKey.QUESTIONNAIRE_ID, questionnaireId),
                        new EventParam(ParamKey.QUESTION_ID, error.questionId),
                        new EventParam(ParamKey.ERROR, error.code)
                    );
                }
                view.setAnswers(pageIndex, answerErrors);
            }
        }
    }

    /**
     * Rounds half up at the given number of decimals: roundTo(37.456, 1) gives Math.round(374.56)
     * = 375, divided by 10 is 37.5.
     */
    public static double roundTo(double value, int precision) {
        double pow = Math.pow(10, precision);
        return (double)Math.round(value *  pow) / pow;
    }

    /**
     * The parameter shadows the view field; its window token is used to close the soft keyboard.
     */
    public final void hideKeyboard(View view) {
        try {
            // Any exception while hiding is logged and swallowed, so the caller carries on.
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            ((AppComponent)BaselineApplication.getAppKeys()).logException(e);
            e.printStackTrace();
        }
    }

}
