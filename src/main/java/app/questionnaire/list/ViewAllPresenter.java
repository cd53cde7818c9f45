/*
 * Drives the list of all questionnaires for the current subject. onCreate builds the repository if
 * needed and creates the QuestionnaireAdapter, then keeps isEmpty in step with the adapter.
 * onStart shows loading, sets the empty-list message and starts a polling stream. Each tick
 * recomputes questionnaire states from the subject's start events and completed sessions. The
 * result is filtered, may gain a recall-diary entry, is applied to the rows on screen and finally
 * replaces the adapter's rows, after which loading is hidden.
 */
package app.questionnaire.list;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.BasePresenter;
import app.config.PollingConfig;
import app.diary.Cohort;
import app.diary.MissedDiaryDates;
import app.diary.PageConditions;
import app.diary.QuestionnaireState;
import app.diary.SymptomsKt;
import com.sdk.survey.app.widget.SortedBindingAdapter;
import com.sdk.survey.app.widget.StringTranslator;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.enrolment.AvailabilityRepository;
import app.enrolment.availability.AvailabilityCalculator;
import app.data.model.Enrolment;
import app.data.entity.EventRecord;
import app.data.model.QuestionnaireEntity;
import app.data.store.DataStore;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class ViewAllPresenter extends BasePresenter<AvailabilityRepository, QuestionnaireNavigator> {

    /**
     * Bound by the layout; it is set both by the adapter listener and directly after each poll.
     */
    public ObservableBoolean isEmpty = new ObservableBoolean(false);
    public QuestionnaireAdapter adapter;
    /**
     * Filled in onStart with the no-questionnaires message.
     */
    public ObservableField<String> emptyMessage = new ObservableField<>("");

    public ViewAllPresenter(Context context, QuestionnaireNavigator navigator) {
        super(context, navigator);
    }

    @Override
    public void onCreate(Bundle extras) {

        // Keeps an existing repository, so a data layer set before onCreate is reused.
        if(this.dataLayer == null){ dataLayer = (AvailabilityRepository) createDataLayer(context,extras); }

        // The subject's language id is used for every row's name.
        String languageId = ((AvailabilityRepository)dataLayer).getSubjectSync().Language.Id;

        QuestionnaireAdapter adapter = new QuestionnaireAdapter(context, (QuestionnaireNavigator) view,
                (AvailabilityRepository)dataLayer, languageId);

        this.adapter = adapter;

        // Runs on every adapter change, so isEmpty follows the rows actually held by the adapter.
        adapter.listeners.add(new SortedBindingAdapter.Listener<QuestionnaireItem>() {

            @Override
            public void onChanged(boolean b) {
                ViewAllPresenter.this.isEmpty.set(ViewAllPresenter.this.adapter.items.size() == 0);
            }
        });
    }

    @Override
    public BaseRepository createDataLayer(Context context, Bundle bundle) {

        return new AvailabilityRepository(context);
    }

    @Override
    public Bundle saveState(Bundle extras) {
        return extras;
    }

    @Override
    public void onStart() {

        ((QuestionnaireNavigator)view).showLoading();

        ObservableField<String> message = this.emptyMessage;
        // The assessments label is lowercased in the default locale before it is inserted into the
        // message.
        String text = context.getString(R.string.subject_questionnaires_error_none_found, context.getString(R.string.Assessments).toLowerCase());
        message.set(text);

        // Reloads every PollingConfig.period seconds. The subscription is registered
        // through addDisposable.
        addDisposable(Observable.intervalRange(1L, Long.MAX_VALUE, 0L, PollingConfig.period, TimeUnit.SECONDS)
                .toFlowable(BackpressureStrategy.BUFFER)
                .switchMap((Function) (Function<Long, Publisher>) tick -> {
                    // intervalRange starts at 1 with an initial delay of 0, so the first load runs
                    // immediately. switchMap drops the previous tick's pipeline when a new tick
                    // arrives, so only the latest recomputation reaches the subscriber.
                    AvailabilityRepository dataLayer = (AvailabilityRepository) this.dataLayer;
                    // The repository is also the AvailabilityCalculator; this cast fails if
                    // it is not one.
                    AvailabilityCalculator pageSource = (AvailabilityCalculator) this.dataLayer;
                    Context context = this.context;

                    DataStore ds = BaseApplication.getDataStore(context);

                    // Both inner streams restart whenever observeSubject emits a new enrolment.
                    Flowable completed = dataLayer.observeSubject().switchMap((Function) (Function<Enrolment, Publisher>) en -> PageConditions.getCompletedSessions(ds, en));

                    // combineLatest waits for one value from each stream, then re-evaluates the
                    // conditional pages whenever either stream changes. The resulting page map is
                    // then turned into the questionnaire states.
                    return Flowable.combineLatest(dataLayer.observeSubject().switchMap((Function) (Function<Enrolment, Publisher>) en -> PageConditions.getStartEventsByType(ds, en)), completed,
                            (startEvents, completedSessions) -> PageConditions.evaluateConditionalPages(null, ds, pageSource, (List) startEvents, (List) completedSessions))
                            .switchMap((Function) (Function<HashMap, Publisher>) ss -> PageConditions.getQuestionnaireStates(ds, ss));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<QuestionnaireState>>) questionnaires -> {

                    AvailabilityRepository dataLayer = (AvailabilityRepository) this.dataLayer;
                    // These repository reads are synchronous and run on the main thread for every
                    // emitted list.
                    List<EventRecord> events = dataLayer.getEventsSync(dataLayer.getSubjectSync().id);

                    String tp = AppUtils.getTemperatureUnit(context, ((AvailabilityRepository) this.dataLayer).getSubjectSync().Language.Id);

                    // Only the exact string Celsius gives true; any other unit, or null, gives
                    // false.
                    Boolean isCelcius = "Celsius".equals(tp);

                    List<QuestionnaireState> visible;

                    // Leave out the daily diary when no symptoms can be reported today
                    if (Cohort.Companion.isWithinCohortPeriod(events, DateTime.now())
                            && SymptomsKt.getReportableSymptoms(context, AppUtils.startOfDay(DateTime.now()), isCelcius).isEmpty()) {
                        // Example: within the cohort period and with no reportable symptoms today,
                        // a list of three states that includes the diary id becomes a new list of
                        // two.
                        visible = new ArrayList<>();
                        for (QuestionnaireState state : questionnaires) {
                            if (!Intrinsics.areEqual(state.questionnaire.QuestionnaireGlobalIdentifier,
                                    "eade8455-420e-4a33-931d-38ff280c4e82")) {
                                visible.add(state);
                            }
                        }
                    } else {
                        visible = questionnaires;
                    }
                    // When the first dose is due and a diary date was missed, one more state is
                    // appended, built from the questionnaire found through the resolved diary id.
                    if (Cohort.Companion.isFirstDoseDue(events) && MissedDiaryDates.hasMissedDiary(context)) {
                        Context context1 = context;
                        AvailabilityRepository dataLayer2 = (AvailabilityRepository) this.dataLayer;

                        QuestionnaireEntity questionnaire = dataLayer2.getQuestionnaire(
                                BaseRepository.resolveQuestionnaireId(context1, "eade8455-420e-4a33-931d-38ff280c4e82"));

                        visible.add(new QuestionnaireState(questionnaire, false, true));
                    }

                    // Set here as well as in the adapter listener, so the empty state updates even
                    // before replaceAll runs.
                    this.isEmpty.set(visible.size() == 0);

                    QuestionnaireAdapter adapter = this.adapter;
                    int size = visible.size();
                    int count = adapter.items.size();
                    // Same number of entries: refresh the shown items in place
                    if (size == count) {
                        for (int i = 0; i < count; i++) {
                            QuestionnaireState match = null;
                            for (QuestionnaireState state : visible) {
                                if (Intrinsics.areEqual(state.questionnaire.Id,
                                        ((QuestionnaireItem) adapter.get(i)).id.get())) {
                                    match = state;
                                    break;
                                }
                            }
                            if (match == null) {
                                break;
                            }
                            ((QuestionnaireItem) adapter.get(i)).submitted.set(Boolean.valueOf(match.isCompleted));
                            ((QuestionnaireItem) adapter.get(i)).updateStatus();
                            // Each refreshed row takes submitted from the state and reruns
                            // updateStatus before it is redrawn.
                            adapter.notifyItemChanged(i);
                        }
                    }

                    // Because visible is a Collection, the initial capacity is its size.
                    ArrayList<QuestionnaireItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visible, 10));
                    for (QuestionnaireState state : visible) {
                        Context itemContext = adapter.context;
                        QuestionnaireNavigator navigator = adapter.navigator;
                        String id = state.questionnaire.Id;
                        String globalId = state.questionnaire.QuestionnaireGlobalIdentifier;
                        boolean submitted = state.isCompleted;
                        String name;
                        // Locked states become recall-diary rows named with the recall-diary
                        // string. Other states use the questionnaire name for the subject's
                        // language, passed through StringTranslator.
                        if (state.isLocked) {
                            name = adapter.context.getString(R.string.recall_diary);
                        } else {
                            StringTranslator translator = StringTranslator.getInstance(adapter.context);
                            String languageId = adapter.languageId;
                            String content = AppUtils.getContentForLanguage(state.questionnaire.Name, languageId);
                            name = translator.translate(content).toString();
                        }
                        AvailabilityRepository itemDataLayer = adapter.dataLayer;
                        boolean recallDiary = state.isLocked;
                        items.add(new QuestionnaireItem(itemContext, navigator, id, globalId, submitted, name,
                                itemDataLayer, adapter, recallDiary));
                    }

                    // New rows are built on every poll; the adapter's comparator and content
                    // callback decide their order and which rows count as changed.
                    adapter.replaceAll(items);
                    ((QuestionnaireNavigator)this.view).hideLoading();
                }));
    }
}
