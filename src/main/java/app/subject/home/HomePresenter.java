/*
 * Drives the home notifications page. It fills three lists (the latest push messages, upcoming
 * visits and available questionnaires) along with the observable flags and strings their layouts
 * bind to. onCreate has to run before loadData: it builds questionnaireAdapter from the subject's
 * language, and the polling stream in loadData writes into that adapter. loadData starts four
 * streams, each registered with addDisposable and delivered on the main thread: push messages, the
 * subject's settings, a repeating questionnaire re-evaluation and timeline events. On every tick
 * the questionnaire stream recomputes page conditions and states. It then adjusts the list for the
 * cohort period and for missed diary dates before updating the adapter.
 */
package app.subject.home;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.PollingConfig;
import app.data.model.Enrolment;
import app.data.entity.EventRecord;
import app.data.model.QuestionnaireEntity;
import app.data.entity.QuestionnaireInfo;
import app.data.entity.Setting;
import app.data.store.DataStore;
import app.diary.Cohort;
import app.diary.MissedDiaryDates;
import app.diary.PageConditions;
import app.diary.QuestionnaireState;
import app.diary.SymptomsKt;
import app.enrolment.AvailabilityRepository;
import app.enrolment.availability.AvailabilityCalculator;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.ui.base.BasePresenter;
import app.util.AppPreferences;
import app.util.AppUtils;

import com.jaldevio.sdk.san10905.R;
import com.sdk.survey.app.widget.SortedBindingAdapter;
import com.sdk.survey.app.widget.StringTranslator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import org.reactivestreams.Publisher;

public final class HomePresenter extends BasePresenter<AvailabilityRepository, HomeNavigator> {

    /**
     * Created during field initialisation, which Java runs after super(context, navigator) has
     * returned.
     */
    public final LinearLayoutManager notificationLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    public final LinearLayoutManager upcomingLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    public final LinearLayoutManager journeyLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    public final NotificationAdapter notificationAdapter;
    public final UpcomingVisitsAdapter upcomingAdapter;
    /**
     * Null until onCreate, which both the listener below and the polling subscriber in loadData
     * depend on.
     */
    public QuestionnaireAdapter questionnaireAdapter;
    public ObservableBoolean hasQuestionnairesSubject;
    public ObservableBoolean hasNotificationsSubject;
    public ObservableBoolean hasUpcomingSubject;
    public ObservableField<String> titleSubject;
    public ObservableField<String> errorSubject;

    /**
     * Latest questionnaire states after cohort filtering and any missed-diary addition; replaced
     * on every polling tick.
     */
    public List<QuestionnaireState> questionnaires;

    /**
     * Holds the whole push-message list from the last emission, not just the three rows shown.
     */
    public List<? extends QuestionnaireInfo> events;

    public HomePresenter(Context context, HomeNavigator navigator) {
        super(context, navigator);

        notificationAdapter = new NotificationAdapter(context, navigator);
        upcomingAdapter = new UpcomingVisitsAdapter(context, navigator);

        hasQuestionnairesSubject = new ObservableBoolean(false);
        hasNotificationsSubject = new ObservableBoolean(false);
        hasUpcomingSubject = new ObservableBoolean(false);

        titleSubject = new ObservableField<>("");
        errorSubject = new ObservableField<>("");
    }

    @Override
    public BaseRepository createDataLayer(Context context, Bundle bundle) {
        return new AvailabilityRepository(context);
    }

    @Override
    public void onCreate(Bundle intent) {
        String languageId = dataLayer.getSubjectSync().Language.Id;

        questionnaireAdapter = new QuestionnaireAdapter(
                context, navigator, dataLayer, languageId);
        // Keeps hasQuestionnairesSubject in step with the adapter's own item count whenever the
        // sorted list reports a change. The polling subscriber also sets this flag directly.
        SortedBindingAdapter.Listener<QuestionnaireViewModel> listener = changed ->
                hasQuestionnairesSubject.set(questionnaireAdapter.items.size() > 0);
        questionnaireAdapter.listeners.add(listener);
    }

    @Override
    public void loadData() {

        // Both strings embed the translated word for assessments, upper-cased in the title and
        // lower-cased in the empty-list message.
        titleSubject.set(context.getString(
                R.string.subject_home_notifications_questionnaires_title, context.getString(R.string.Assessments)).toUpperCase());

        errorSubject.set(context.getString(R.string.subject_questionnaires_error_none_found, context.getString(R.string.Assessments).toLowerCase()));

        addDisposable(dataLayer.getPushMessages(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object _events) {

                        events = (List<QuestionnaireInfo>) _events;

                        if (events != null) {
                            List<QuestionnaireInfo> items = new ArrayList<>();

                            // At most three messages are shown. Five messages keep the first
                            // three; zero messages leave items empty, so the adapter is cleared
                            // and the flag below is false.
                            int maxEvents = Math.min(3, events.size());

                            for (int i = 0; i < maxEvents; i++) {
                                items.add(events.get(i));
                            }

                            // The flag follows the full list, not the trimmed one.
                            hasNotificationsSubject.set(!events.isEmpty());

                            // update push messages
                            notificationAdapter.items.clear();
                            for (QuestionnaireInfo message : items) {
                                notificationAdapter.items.add(new NotificationItemViewModel(notificationAdapter.context,
                                        notificationAdapter.navigator, message.id, message.name, message.content,
                                        Long.valueOf(message.sentTime), message.icon));
                            }
                            notificationAdapter.notifyDataSetChanged();
                        }
                    }
                }));

        // A second AvailabilityRepository is built here just to read the subject id synchronously
        // for the settings query.
        addDisposable(dataLayer.getSettings(new AvailabilityRepository(context).getSubjectSync().id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object _settings) {

                        Iterable<Setting> settings = (List<Setting>) _settings;

                        Setting setting = null;
                        // Takes the first setting whose text exactly equals the temperature
                        // prompt; any other wording leaves the loop with setting still null.
                        for (Setting candidate : settings) {
                            if (Objects.equals(candidate.text, "Please select the unit for temperature measurement")) {
                                setting = candidate;
                                break;
                            }
                        }

                        // With no match, the previously stored TEMPERATURE_UNIT preference is kept
                        // unchanged.
                        if (setting != null) {

                            AppPreferences.putString(context, "TEMPERATURE_UNIT", setting.value);
                        }
                    }
                }));

        // periodically re-evaluate the questionnaire states
        addDisposable(Observable.intervalRange(1L, Long.MAX_VALUE, 0L, PollingConfig.period, TimeUnit.SECONDS)
                .toFlowable(BackpressureStrategy.BUFFER)
                .switchMap((Function) (Function<Long, Publisher>) it -> {
                    // The cast needs the repository to also implement AvailabilityCalculator. Each tick
                    // combines start events and completed sessions per enrolment, evaluates
                    // conditional pages and maps the result to questionnaire states.
                    AvailabilityCalculator enrolmentInfo = (AvailabilityCalculator) dataLayer;
                    AvailabilityRepository repository = dataLayer;
                    DataStore dataStore = BaseApplication.getDataStore(context);
                    // observeSubject is subscribed twice, once here and once below. combineLatest
                    // evaluates only after both sources have emitted, then again whenever either
                    // changes.
                    Flowable completedSessions = repository.observeSubject().switchMap((Function) (Function<Enrolment, Publisher>) enrolment ->
                            PageConditions.getCompletedSessions(dataStore, enrolment));
                    return Flowable.combineLatest(repository.observeSubject().switchMap((Function) (Function<Enrolment, Publisher>) enrolment ->
                                    PageConditions.getStartEventsByType(dataStore, enrolment)),
                            completedSessions,
                            (startEvents, sessions) -> PageConditions.evaluateConditionalPages(null, dataStore,
                                    enrolmentInfo, (List) startEvents, (List) sessions))
                            .switchMap((Function) (Function<HashMap, Publisher>) stateMap ->
                                    PageConditions.getQuestionnaireStates(dataStore, stateMap));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<QuestionnaireState>>) it -> {
                    // Starts from the raw states; the two checks below may replace this field.
                    questionnaires = it;

                    // The subject, its events and its language are read synchronously on the main
                    // thread on every tick.
                    String ecpsId = dataLayer.getSubjectSync().id;
                    List<EventRecord> events = dataLayer.getEventsSync(ecpsId);

                    String languageId = dataLayer.getSubjectSync().Language.Id;
                    // Celsius is chosen only when the unit string is exactly "Celsius"; any other
                    // value means the symptoms check runs with useCelcius false.
                    boolean useCelcius = "Celsius".equals(AppUtils.getTemperatureUnit(context, languageId));

                    if (Cohort.Companion.isWithinCohortPeriod(events, DateTime.now())) {

                        if (SymptomsKt.getReportableSymptoms(context,
                                AppUtils.startOfDay(new DateTime()), useCelcius)
                                .isEmpty()) {
                            // if user hasn't any symptoms to report now but diary should be displayed then don't show symptoms

                            List<QuestionnaireState> filtered = new ArrayList<>();
                            // Drops every state whose questionnaire carries the fixed global
                            // identifier and keeps the rest in order.
                            for (QuestionnaireState state : it) {
                                if (!"eade8455-420e-4a33-931d-38ff280c4e82".equals(state.questionnaire.QuestionnaireGlobalIdentifier)) {
                                    filtered.add(state);
                                }
                            }
                            questionnaires = filtered;
                        }
                    }

                    // When both conditions hold, a copy of the list gets the questionnaire with
                    // the same fixed identifier appended, looked up through
                    // resolveQuestionnaireId.
                    if (Cohort.Companion.isFirstDoseDue(events) && MissedDiaryDates.hasMissedDiary(context)) {
                        // This local shadows the field and copies it, so appending does not change
                        // the list the stream emitted. The field is reassigned only at the end of
                        // this block.
                        List<QuestionnaireState> questionnaires = this.questionnaires != null ? new ArrayList<>(this.questionnaires) : null;
                        QuestionnaireEntity q1Entity = null;

                        String q1Id = BaseRepository.resolveQuestionnaireId(context, "eade8455-420e-4a33-931d-38ff280c4e82");
                        if (q1Id != null) {
                            q1Entity = dataLayer.getQuestionnaire(q1Id);
                        }
                        // If either the id or the entity cannot be found, q1 is null and the copy
                        // is stored without an addition.
                        QuestionnaireState q1 = q1Entity != null ? new QuestionnaireState(q1Entity, false, true) : null;

                        if (q1 != null && questionnaires != null) {
                            questionnaires.add(q1);
                        }

                        this.questionnaires = questionnaires;
                    }

                    // Refers to the field again, now holding the filtered or extended list.
                    if (questionnaires != null) {
                        hasQuestionnairesSubject.set(!questionnaires.isEmpty());

                        QuestionnaireAdapter adapter = questionnaireAdapter;
                        int count = adapter.items.size();

                        // same amount of items: refresh the existing ones in place
                        if (questionnaires.size() == count) {
                            for (int i = 0; i < count; i++) {
                                QuestionnaireViewModel item = (QuestionnaireViewModel) adapter.get(i);
                                QuestionnaireState match = null;
                                for (QuestionnaireState state : questionnaires) {
                                    if (Objects.equals(state.questionnaire.Id, item.questionnaireId.get())) {
                                        match = state;
                                        break;
                                    }
                                }
                                if (match == null) {
                                    break;
                                }
                                // Copies the completion state into the row, then lets the row
                                // reload its status before the change is signalled.
                                item.submitted.set(Boolean.valueOf(match.isCompleted));
                                item.loadStatus();
                                adapter.notifyItemChanged(i);
                            }
                        }

                        // The whole list is then rebuilt and handed to replaceAll in every case,
                        // whether or not the in-place refresh ran. collectionSizeOrDefault returns
                        // the list's size here, since a List is a Collection.
                        ArrayList<QuestionnaireViewModel> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questionnaires, 10));
                        for (QuestionnaireState state : questionnaires) {
                            String title;
                            // Locked entries all show the recall diary title. Other entries use
                            // the questionnaire name for the adapter's language, passed through
                            // StringTranslator.
                            if (state.isLocked) {
                                title = adapter.context.getString(R.string.recall_diary);
                            } else {
                                StringTranslator translator = StringTranslator.getInstance(adapter.context);
                                String name = AppUtils.getContentForLanguage(state.questionnaire.Name, adapter.languageId);
                                title = translator.translate(name).toString();
                            }
                            items.add(new QuestionnaireViewModel(adapter.context, adapter.navigator,
                                    state.questionnaire.Id, state.questionnaire.QuestionnaireGlobalIdentifier,
                                    state.isCompleted, title, adapter.dataLayer, adapter, state.isLocked));
                        }
                        adapter.replaceAll(items);
                    }
                }));

        addDisposable(dataLayer.getTimelineEvents(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object _events) {

                        List<EventRecord> items = new ArrayList<>();

                        List<EventRecord> events = (List<EventRecord>) _events;

                        // The cap is min(3, total), and past events do not count towards it. With
                        // ten events where the 4th, 6th, 7th and 9th lie in the future, the loop
                        // keeps the 4th, 6th and 7th, in list order, and then stops.
                        int maxEvents = Math.min(3, events.size());

                        for (int i = 0; i < events.size(); i++) {

                            Date eventDate = events.get(i).eventTime;

                            // A new Calendar is taken for each event, so the "now" compared
                            // against moves forward slightly during the loop.
                            Calendar cal = Calendar.getInstance();

                            if (eventDate.after(cal.getTime())) {

                                // add event if more are needed
                                if (items.size() < maxEvents) {

                                    items.add(events.get(i));
                                } else {
                                    break;
                                }
                            }
                        }

                        // False when no event lies in the future, which also leaves the adapter
                        // empty below.
                        hasUpcomingSubject.set(items.size() != 0);

                        // update upcoming visits
                        upcomingAdapter.items.clear();
                        for (EventRecord event : items) {
                            upcomingAdapter.items.add(new VisitItemViewModel(upcomingAdapter.context,
                                    upcomingAdapter.navigator, event.id, event.text, Long.valueOf(event.eventTime.getTime())));
                        }
                        upcomingAdapter.notifyDataSetChanged();
                    }
                }));

    }

}
