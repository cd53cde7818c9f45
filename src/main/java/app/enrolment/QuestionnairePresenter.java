package app.enrolment;

import android.content.Context;

import app.client.sdk.data.enrolment.model.Page;
import app.client.sdk.data.enrolment.model.QuestionType;
import app.data.model.CompletedSession;
import app.data.model.DiaryAnswer;
import app.data.model.Enrolment;
import app.data.model.Language;
import app.data.model.QuestionnaireEntity;
import app.data.query.QueryBuilder;
import app.diary.HiddenQuestion;
import app.diary.PageRules;
import app.diary.QuestionRules;
import app.diary.QuestionnaireContext;
import app.enrolment.model.ValidationEvent;
import app.enrolment.model.config.NumberConfig;
import app.enrolment.session.AnswerEntry;
import app.enrolment.session.ErrorItem;
import app.questionnaire.PageCallbacks;
import app.questionnaire.QuestionnairePageFragment;
import app.questionnaire.QuestionnairePagePresenter;
import app.questionnaire.QuestionnaireView;
import app.questionnaire.question.QuestionViewModel;
import app.survey.app.BaseRepository;
import app.survey.app.core.EventBus;
import app.survey.app.util.Clock;
import app.survey.data.model.QuestionConfig;

import com.google.gson.Gson;
import com.jaldevio.sdk.baselineapp.questionnaires.QuestionnaireActivity;
import com.study.diary.data.query.Operator;
import com.vendor.sdk.data.model.question.AnswerError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The session of one questionnaire run. It loads the questionnaire's pages, keeps the subject's
 * answers as a CompletedSession in the store (a new one, or the unfinished one of this questionnaire
 * to resume), works out the way through the pages with the study's rules (branching and skipped
 * pages), checks each page's answers before moving on, and completes the session at the end.
 * pagesByIndex holds the pages shown so far, by their place in the pager.
 */
public class QuestionnairePresenter extends BaseRepository {

    /** The run's screen, as the session drives it. */
    public interface ViewCallback {
        void showErrors(Page page, List<AnswerError> errors);

        void handleAnswer(boolean isCommitting, int pageIndex, Page forwardedPage);

        void setPageCount(int pageCount);

        void submitAnswers();

        QuestionnaireView getView();
    }

    /** Told of the warnings a page's validation rules raise. */
    public interface PageListener {
        void addErrorsAndShow(Page page, List<ErrorItem> errors);
    }

    public final String questionnaireId;
    public final ViewCallback callback;
    public final String localeKey;
    public final String appVersion;
    public final List<PageListener> listeners = new ArrayList<>();
    /** When the first answer was given; null or 0 until then. */
    public Long startTime;
    public CompletedSession session;
    public List<Page> pages = new ArrayList<>();
    public final Map<Integer, Page> pagesByIndex = new HashMap<>();
    /** The pager position of the page being answered; past the pages on the review. */
    public int currentIndex;
    /** Whether the run reached its review. */
    public boolean reviewable;

    public QuestionnairePresenter(Context context, String questionnaireId, ViewCallback callback, String localeKey,
                                  String appVersion, PageListener listener) {
        super(context);
        this.questionnaireId = questionnaireId;
        this.callback = callback;
        this.localeKey = localeKey;
        this.appVersion = appVersion;
        listeners.add(listener);
    }

    /**
     * Loads the questionnaire (by its stored id) and its session: the one already set (restored by
     * its id), else the unfinished session of the questionnaire, else a new one. The pages shown up
     * to the session's current page are put in the pager again. Fails when the questionnaire or its
     * pages are not stored.
     */
    public void start() {
        QuestionnaireEntity questionnaire = getDataStore().findFirst(
                QueryBuilder.of(QuestionnaireEntity.class).where("Id", questionnaireId));
        if (questionnaire == null || questionnaire.pages == null || questionnaire.pages.isEmpty()) {
            throw new IllegalStateException("No pages stored for questionnaire " + questionnaireId);
        }
        pages = questionnaire.pages;
        if (session == null) {
            session = getDataStore().findFirst(QueryBuilder.of(CompletedSession.class)
                    .where("QuestionnaireId", questionnaireId).where("CompletedAt", 0L).orderBy("LastUpdated", false));
        }
        if (session == null) {
            session = new CompletedSession();
            session.id = UUID.randomUUID().toString();
            session.questionnaireId = questionnaireId;
            session.diaryId = questionnaire.QuestionnaireGlobalIdentifier;
            Enrolment subject = getSubjectSync();
            session.subjectId = subject != null ? subject.id : null;
            session.answers = new ArrayList<>();
        }
        reviewable = session.reviewable;
        // Each entry takes the session's answer to its question; questions without one get an
        // empty answer of their own.
        for (AnswerEntry entry : getAnswers()) {
            DiaryAnswer answer = null;
            for (DiaryAnswer saved : session.answers) {
                if (saved.questionId.equals(entry.getGlobalQuestionId())) {
                    answer = saved;
                }
            }
            if (answer == null) {
                answer = new DiaryAnswer();
                answer.id = UUID.randomUUID().toString();
                answer.questionId = entry.getGlobalQuestionId();
                answer.answer = "";
                session.answers.add(answer);
            }
            entry.answer = answer;
            entry.target.id = answer.targetId;
        }

        callback.setPageCount(pages.size());
        pagesByIndex.clear();
        int resumeAt = session.currentPage;
        Page page = firstPage();
        for (int index = 0; page != null && index <= resumeAt; index++) {
            pagesByIndex.put(index, page);
            callback.handleAnswer(true, index - 1, page);
            currentIndex = index;
            page = index < resumeAt ? nextPage(page) : null;
        }
        saveSession();
    }

    /** Every question of the questionnaire with its answer. */
    public List<AnswerEntry> getAnswers() {
        List<AnswerEntry> answers = new ArrayList<>();
        for (Page page : pages) {
            answers.addAll(page.entries);
        }
        return answers;
    }

    /** The pager position of the shown page holding this question, or -1. */
    public int getPageIndex(String questionId) {
        for (Map.Entry<Integer, Page> shown : pagesByIndex.entrySet()) {
            for (AnswerEntry entry : shown.getValue().entries) {
                if (entry.getGlobalQuestionId().equals(questionId)) {
                    return shown.getKey();
                }
            }
        }
        return -1;
    }

    /**
     * Accepts the answers of the page on screen and goes on: when a question's answer is missing or
     * out of its limits the page shows the errors and stays; else the next page follows. On the
     * review the session is completed.
     */
    public void complete() {
        currentIndex = callback.getView().getPageCount();
        Page page = pagesByIndex.get(currentIndex);
        if (page == null) {
            submit();
        } else if (checkAnswers(page)) {
            goToNextPage();
        }
    }

    /**
     * Accepts the answers of the page at this pager position, changed from the review, and goes
     * back to the review, or to the shown page a branching rule of the page leads to.
     */
    public void finishReview(int pageIndex) {
        currentIndex = pageIndex;
        Page page = pagesByIndex.get(pageIndex);
        if (page != null && checkAnswers(page)) {
            callback.handleAnswer(false, pageIndex, null);
            saveSession();
        }
    }

    /**
     * Moves from the current page to the next one (the pages shown after it are dropped), or to
     * the review after the last page.
     */
    public void goToNextPage() {
        Page next = nextPage(pagesByIndex.get(currentIndex));
        for (int index = pagesByIndex.size() - 1; index > currentIndex; index--) {
            pagesByIndex.remove(index);
        }
        callback.handleAnswer(true, currentIndex, next);
        if (next != null) {
            currentIndex++;
            pagesByIndex.put(currentIndex, next);
        } else {
            reviewable = true;
        }
        saveSession();
    }

    /** The first page the rules do not skip or hide whole. */
    public Page firstPage() {
        return followingPage(-1);
    }

    /**
     * The page after this one: the page a branching rule of this page leads to, else the next page
     * of the questionnaire whose rules neither skip it nor hide its every question; null after the last.
     */
    public Page nextPage(Page page) {
        String target = PageRules.runFirstMatchingRule(context, page, getAnswers(), ruleContext());
        if (target != null) {
            for (Page candidate : pages) {
                if (target.equals(candidate.content.info.globalId)) {
                    return candidate;
                }
            }
        }
        return followingPage(pages.indexOf(page));
    }

    private Page followingPage(int index) {
        QuestionnaireContext rules = ruleContext();
        for (int next = index + 1; next < pages.size(); next++) {
            if (!PageRules.runRulesForPage(context, pages.get(next), getAnswers(), rules,
                    "Celsius".equals(rules.temperatureUnit)) && !allHidden(pages.get(next), rules)) {
                return pages.get(next);
            }
        }
        return null;
    }

    /**
     * Whether the hide rules hide every question of the page; if so, each question gets its hidden
     * answer, as the page gives it when shown.
     */
    private boolean allHidden(Page page, QuestionnaireContext rules) {
        List<AnswerEntry> answers = getAnswers();
        List<HiddenQuestion> hidden = new ArrayList<>();
        for (AnswerEntry entry : page.entries) {
            HiddenQuestion rule = QuestionRules.getHiddenQuestion(entry, rules);
            if (rule == null || !rule.isHidden.invoke(rules, answers)) {
                return false;
            }
            hidden.add(rule);
        }
        for (int i = 0; i < hidden.size(); i++) {
            String answer = hidden.get(i).hiddenAnswer.invoke(rules, answers);
            if (!page.entries.get(i).answer.answer.equals(answer)) {
                page.entries.get(i).setAnswer(context, answer);
            }
        }
        return !hidden.isEmpty();
    }

    private QuestionnaireContext ruleContext() {
        return callback.getView().getRuleContext();
    }

    /**
     * Whether the page's answers can be accepted. A required question left empty gets a GENERIC
     * error; a number that is no number, or is past the limits of its config, gets INVALID_ANSWER,
     * MAX_EXCEEDED or MIN_DECEEDED; so does a measurement against the range and step of its unit,
     * and one without a unit gets NO_CONFIG. A shown question's own validation (a date-time asked
     * with both halves) adds its error. The errors are shown on the page.
     */
    public boolean checkAnswers(Page page) {
        List<AnswerError> errors = new ArrayList<>();
        for (AnswerEntry entry : page.entries) {
            QuestionType type = QuestionType.fromString(entry.question.type);
            String answer = entry.answer.answer;
            String code = null;
            if (answer == null || answer.isEmpty()) {
                if (entry.question.required && !entry.isHidden()) {
                    code = "GENERIC";
                }
            } else if (type == QuestionType.NUMERIC) {
                code = checkNumber(entry, answer);
            } else if (type == QuestionType.DIMENSION || type == QuestionType.TEMPERATURE) {
                code = checkMeasurement(entry, answer);
            }
            if (code != null) {
                errors.add(new AnswerError(entry.getGlobalQuestionId(), type, code));
            }
        }
        for (QuestionViewModel model : shownQuestions(page)) {
            AnswerError error = model.getValidationError();
            if (error != null) {
                errors.add(new AnswerError(model.getQuestionId(), error.type, error.code));
            }
        }
        if (!errors.isEmpty()) {
            callback.showErrors(page, errors);
        }
        return errors.isEmpty();
    }

    /** The view models of the page's questions while the run's screen shows the page, else none. */
    private List<QuestionViewModel> shownQuestions(Page page) {
        QuestionnaireView view = callback.getView();
        PageCallbacks shown = view instanceof QuestionnaireActivity
                ? ((QuestionnaireActivity) view).handlers.get(page.step.code) : null;
        return shown == null ? new ArrayList<>()
                : ((QuestionnairePagePresenter) ((QuestionnairePageFragment) shown).viewModel).questionList.toList();
    }

    /**
     * The error code of a measurement against the range of its unit's config (the entry's target),
     * or null when it is within the range and on a step of it.
     */
    private static String checkMeasurement(AnswerEntry entry, String answer) {
        QuestionConfig unit = null;
        for (QuestionConfig config : entry.question.configs) {
            if (config.id != null && config.id.equals(entry.target.id)) {
                unit = config;
            }
        }
        if (unit == null) {
            return "NO_CONFIG";
        }
        double value;
        try {
            value = Double.parseDouble(answer);
        } catch (NumberFormatException e) {
            return "INVALID_ANSWER";
        }
        if (value > unit.range.max.doubleValue()) {
            return "MAX_EXCEEDED";
        }
        if (value < unit.range.min.doubleValue()) {
            return "MIN_DECEEDED";
        }
        double steps = value / unit.range.step.doubleValue();
        return Math.abs(steps - Math.round(steps)) > 1e-6 ? "INVALID_ANSWER" : null;
    }

    /** The error code of a numeric answer against its limits, or null when it is within them. */
    private static String checkNumber(AnswerEntry entry, String answer) {
        double value;
        try {
            value = Double.parseDouble(answer);
        } catch (NumberFormatException e) {
            return "INVALID_ANSWER";
        }
        Object max = null;
        Object min = null;
        List<QuestionConfig> configs = entry.question.configs;
        if (configs != null && !configs.isEmpty() && configs.get(0).limits != null) {
            max = configs.get(0).limits.max;
            min = configs.get(0).limits.min;
        } else if (entry.question.configJson != null && !entry.question.configJson.isEmpty()) {
            NumberConfig config = new Gson().fromJson(entry.question.configJson, NumberConfig.class);
            max = config.max;
            min = config.min;
        }
        if (max != null && value > Double.parseDouble(max.toString())) {
            return "MAX_EXCEEDED";
        }
        if (min != null && value < Double.parseDouble(min.toString())) {
            return "MIN_DECEEDED";
        }
        return null;
    }

    /**
     * Whether the entry's answer stands in the operator's relation to the value: as numbers for a
     * question of a number type (when both are numbers), else as text (ignoring case when asked).
     * The answer compared is the given one, or the entry's own when that is null. An empty answer
     * matches no condition.
     */
    public boolean checkCondition(AnswerEntry entry, QuestionType type, Operator operator, String value,
                                  boolean ignoreCase, String answer) {
        String given = answer != null ? answer : entry.answer.answer;
        if (given == null || given.isEmpty()) {
            return false;
        }
        boolean numbers = (type == QuestionType.NUMERIC || type == QuestionType.DIMENSION
                || type == QuestionType.TEMPERATURE || type == QuestionType.VAS_SCALE) && isNumber(given) && isNumber(value);
        int comparison = numbers ? Double.compare(Double.parseDouble(given), Double.parseDouble(value))
                : ignoreCase ? given.compareToIgnoreCase(value) : given.compareTo(value);
        return operator.holds(comparison);
    }

    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Stores the session with the answers as they are now and the page it is at, stamped with the
     * time; the first answer's time becomes its start. Nothing is stored before start has loaded
     * a session.
     */
    public void saveSession() {
        if (session == null) {
            return;
        }
        List<DiaryAnswer> answers = new ArrayList<>();
        for (AnswerEntry entry : getAnswers()) {
            answers.add(entry.answer);
        }
        session.answers = answers;
        session.currentPage = Math.min(currentIndex, pagesByIndex.size() - 1);
        session.reviewable = reviewable;
        session.updatedAt = Clock.now().getTimeInMillis();
        if (session.startedAt == 0 && startTime != null) {
            session.startedAt = startTime;
        }
        getDataStore().save(session);
    }

    /**
     * Completes the session: it is stored, handed to the screen to be queued for the server, the
     * screen does what the questionnaire's completion does, and the end is announced on the bus.
     */
    private void submit() {
        saveSession();
        callback.submitAnswers();
        callback.getView().showLoading();
        ValidationEvent event = new ValidationEvent();
        event.questionnaireId = questionnaireId;
        EventBus.INSTANCE.post(event);
    }

    /** The subject of this key (a stored subject id), or the device's subject. */
    private Enrolment subjectOf(String key) {
        Enrolment subject = key != null ? findSubject(key) : null;
        return subject != null ? subject : getSubjectSync();
    }

    /** The language the questionnaire is shown in to the subject of this key. */
    public Respondent getQuestionnaire(String key) {
        return new Respondent(subjectOf(key));
    }

    /** The language the page at this pager position is shown in: the subject's, as for every page. */
    public Respondent getQuestionnaire(int pageIndex) {
        return getDefaultQuestionnaire();
    }

    public Respondent getDefaultQuestionnaire() {
        return new Respondent(getSubjectSync());
    }

    /** The subject of this key as the one answering; details.label keys the texts of its language. */
    public Respondent getUser(String key) {
        return new Respondent(subjectOf(key));
    }

    public Respondent getCurrentUser() {
        return new Respondent(getSubjectSync());
    }

    /**
     * The subject answering: language is its language (code: the locale), details.label the
     * language id the questionnaire's texts are keyed by. Without a subject both are empty.
     */
    public static final class Respondent {
        public final Language language;
        public final Details details = new Details();

        Respondent(Enrolment subject) {
            language = subject != null && subject.Language != null ? subject.Language : new Language();
            details.label = language.Id;
        }

        public static final class Details {
            public String label;
        }
    }
}
