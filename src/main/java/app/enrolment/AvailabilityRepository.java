/*
 * Reads and watches enrolment data in the local store and decides whether questionnaires are
 * hidden, locked or open for the subject. Push messages are fetched with the subject's ids, merged
 * with the read and deleted flags already stored, saved, and then announced on the app bus;
 * getPushMessages starts such a fetch and returns the stored messages at once. Availability joins
 * the events of type 1, the stored sessions and the start-event records. computeAvailabilities
 * turns each record into a dated window, the active windows give each questionnaire a locked flag,
 * and that result is reduced to one value. Most queries cast the store to DatabaseImpl.
 */
package app.enrolment;

import android.content.Context;

import com.jaldevio.sdk.request.ResponseCheck;
import com.jaldevio.sdk.request.model.MessageApiModel;
import com.jaldevio.sdk.request.model.request.GetSubjectPushMessagesRequest;
import com.jaldevio.sdk.request.model.response.SubjectPushMessagesResponse;

import app.data.db.DatabaseImpl;
import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.data.entity.EventRecord;
import app.data.model.QuestionnaireEntity;
import app.data.entity.QuestionnaireInfo;
import app.data.entity.Setting;
import app.data.entity.StartEventRecord;
import app.data.model.SubjectEvent;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.data.type.DeleteMode;
import app.data.type.SubjectState;
import app.enrolment.availability.AvailabilityCalculator;
import app.enrolment.availability.Condition;
import app.enrolment.availability.TimedCondition;
import app.enrolment.model.QuestionnaireStatus;
import app.enrolment.session.SessionState;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.util.AppHub;
import app.survey.app.util.Clock;
import app.survey.app.util.Errors;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import retrofit2.Response;

/**
 * Also serves as its own AvailabilityCalculator: getQuestionnaireAvailability casts the calculator
 * it is given back to this class.
 */
public class AvailabilityRepository extends BaseRepository implements AvailabilityCalculator {

    public AvailabilityRepository(final Context context){
        super(context);

    }

    /**
     * Starts a push message fetch when one applies; a null result means no request was made, so
     * nothing is added to the inherited disposables.
     */
    public void scheduleMessageSync() {
        Disposable pushMessages = fetchPushMessages(context);

        if(pushMessages != null) {
            disposables.add(pushMessages); // Keep track of this request.
        }
    }

    /**
     * The sync runs in the background, so the returned stream first shows what is already stored
     * and emits again once the fetched messages are saved. Messages flagged deleted are left out,
     * and desc true puts the largest SentTime first.
     */
    public Flowable<List<QuestionnaireInfo>> getPushMessages(boolean desc) {
        scheduleMessageSync();

        DataStore dataStore = BaseApplication.getDataStore(context);
        QueryBuilder qb = QueryBuilder.of(QuestionnaireInfo.class);
        qb.where("IsDeleted", false);
        qb.orderBy = "SentTime";
        qb.descending = desc;
        return ((DatabaseImpl) dataStore).observe(qb);
    }


    /**
     * Watches this subject's sessions that have a completion time but no submit time, that is,
     * sessions that are finished and not yet sent.
     */
    public Publisher getSubjectQuestionnaires(Enrolment subject) {
        DataStore dataStore = getDataStore();
        QueryBuilder builder = QueryBuilder.of(CompletedSession.class);
        builder.where("SubjectId", subject.id);
        builder.whereNot("CompletedAt", 0L);
        builder.where("SubmittedAt", 0L);
        return ((DatabaseImpl) dataStore).observe(builder);
    }


    /** The stored questionnaire with this id, or null. */
    public QuestionnaireEntity getQuestionnaire(String id) {
        return getDataStore().findFirst(QueryBuilder.of(QuestionnaireEntity.class).where("Id", id));
    }

    /** How many completed sessions are still to be sent, again after each change of the sessions. */
    public Flowable<Integer> getNotificationCount() {
        // There is no subject filter here, so the count covers the finished, unsent sessions of
        // every stored subject; an empty result gives 0.
        QueryBuilder builder = QueryBuilder.of(CompletedSession.class);
        builder.whereNot("CompletedAt", 0L);
        builder.where("SubmittedAt", 0L);
        return ((DatabaseImpl) getDataStore()).<CompletedSession>observe(builder).map(List::size);
    }

    /** The stored settings of the subject, again after each change of the settings. */
    public Flowable<List<Setting>> getSettings(String subjectId) {
        return ((DatabaseImpl) getDataStore()).observe(QueryBuilder.of(Setting.class).where("SubjectId", subjectId));
    }

    /**
     * Where the subject's latest session of the questionnaire with this global id stands, again
     * after each change of the sessions: none is Todo, unfinished is InProgress, finished but not
     * sent is Pending, sent is Submitted.
     */
    public Flowable<app.enrolment.status.QuestionnaireStatus> getQuestionnaireStatus(String globalId) {
        // The subject id is read once, when this method is called, so the stream keeps watching
        // that subject even if the enrolment changes later.
        QueryBuilder builder = QueryBuilder.of(CompletedSession.class)
                .where("SubjectId", getSubjectSync().id)
                .where("GlobalQuestionnaireId", globalId)
                .orderBy("LastUpdated", false);
        return ((DatabaseImpl) getDataStore()).<CompletedSession>observe(builder).map(sessions -> {
            if (sessions.isEmpty()) {
                return app.enrolment.status.QuestionnaireStatus.Todo;
            }
            // Index 0 is taken as the latest session because of the LastUpdated ordering above.
            CompletedSession latest = sessions.get(0);
            if (latest.finishedAt == 0L) {
                return app.enrolment.status.QuestionnaireStatus.InProgress;
            }
            return latest.timestamp == 0L ? app.enrolment.status.QuestionnaireStatus.Pending : app.enrolment.status.QuestionnaireStatus.Submitted;
        });
    }

    /**
     * The state of the subject's latest unfinished session: Pending when it holds answers to
     * resume, InProgress when it holds none, null when there is no unfinished session.
     */
    public SessionState getSessionState() {
        // findFirst with the LastUpdated ordering picks the most recently updated session whose
        // CompletedAt is still 0.
        CompletedSession draft = getDataStore().findFirst(QueryBuilder.of(CompletedSession.class)
                .where("SubjectId", getSubjectSync().id)
                .where("CompletedAt", 0L)
                .orderBy("LastUpdated", false));
        if (draft == null) {
            return null;
        }
        // A null answers list and an empty one both count as nothing to resume.
        return draft.answers != null && !draft.answers.isEmpty() ? SessionState.Pending : SessionState.InProgress;
    }

    /**
     * A one-off query that runs on the calling thread and returns a list, not a watched stream;
     * the subject is read at call time.
     */
    public List<SubjectEvent> getSubjectEvents() {
        String subjectId = getSubjectSync().id;
        DataStore dataStore = getDataStore();
        QueryBuilder builder = QueryBuilder.of(SubjectEvent.class);
        builder.where("SubjectId", subjectId);
        return ((DatabaseImpl) dataStore).query(builder);
    }

    /**
     * Removes one unfinished session, together with its child rows. The given id is matched
     * against the QuestionnaireId column, and when several sessions match, only the first one
     * found is deleted.
     */
    public void deleteQuestionnaire(String sessionId) {
        DataStore dataStore = getDataStore();
        QueryBuilder builder = QueryBuilder.of(CompletedSession.class);
        builder.where("QuestionnaireId", sessionId);
        builder.where("CompletedAt", 0L);
        CompletedSession session = (CompletedSession) ((DatabaseImpl) dataStore).findFirst(builder);
        getDataStore().delete(session, DeleteMode.DELETE_PARENT_WITH_CHILDREN);
    }

    /**
     * Calls refreshSubject with the current subject id before building the query. future is
     * unboxed, so it must not be null, and it is passed to the store's compare on
     * TimelineDateTime. Only site visits that are visible on the external UI are watched.
     */
    public Flowable<List<EventRecord>> getTimelineEvents(Boolean future) {
        refreshSubject(getSubjectSync().id);

        DataStore dataStore = BaseApplication.getDataStore(context);
        QueryBuilder qb = QueryBuilder.of(EventRecord.class);
        qb.where("IsSiteVisit", true);
        qb.where("IsVisibleOnExternalUI", true);
        qb.compare("TimelineDateTime", future.booleanValue());
        return ((DatabaseImpl) dataStore).observe(qb);
    }



    /**
     * Static twin of deleteQuestionnaire for callers that hold only a Context; it gets the store
     * through BaseApplication each time it needs it.
     */
    public static void removeQuestionnaire(Context context , String sessionId) {
        DataStore dataStore = BaseApplication.getDataStore(context);
        QueryBuilder builder = QueryBuilder.of(CompletedSession.class);
        builder.where("QuestionnaireId", sessionId);
        builder.where("CompletedAt", 0L);
        CompletedSession session = (CompletedSession) ((DatabaseImpl) dataStore).findFirst(builder);
        BaseApplication.getDataStore(context).delete(session, DeleteMode.DELETE_PARENT_WITH_CHILDREN);
    }



    /**
     * Runs as a map step inside fetchPushMessages. Each API message becomes a new record with read
     * and deleted false, then takes the flags of a stored message with the same id; stored
     * messages missing from the response are left untouched. Example: if A is stored as read and
     * the response holds A and B, A is saved read and B unread. The response is returned unchanged
     * for the next step.
     */
    public static Response storePushMessages(Context context, Response apiResponse) {
        // Integer.MAX_VALUE as the limit loads every stored message for the flag lookup.
        List<QuestionnaireInfo> messages = BaseApplication.getDataStore(context).getAll(QuestionnaireInfo.class, Integer.MAX_VALUE);
        SubjectPushMessagesResponse response = (SubjectPushMessagesResponse)apiResponse.body();
        List<QuestionnaireInfo> questionnaires = new ArrayList<>();
        for (MessageApiModel model : response.Messages) {
            QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo();
            questionnaireInfo.id = model.Id;
            questionnaireInfo.name = model.Name;
            questionnaireInfo.content = model.Content;
            questionnaireInfo.sentTime = model.SentTime;
            questionnaireInfo.read = false;
            questionnaireInfo.deleted = false;
            // The icon arrives as text and is parsed as an int.
            questionnaireInfo.icon = Integer.parseInt(model.Icon);

            // Keep the local flags of messages that are already stored.
            for (QuestionnaireInfo qq : messages) {
                // A linear scan over the stored messages for each incoming message; if an id is
                // stored more than once, the flags of the last match win.
                if (qq.id.equals(questionnaireInfo.id)) {
                    questionnaireInfo.read = qq.read;
                    questionnaireInfo.deleted = qq.deleted;
                }
            }

            questionnaires.add(questionnaireInfo);
        }
        BaseApplication.getDataStore(context).saveAll(questionnaires);
        return apiResponse;
    }

    /**
     * Returns null, and makes no request, when there is no enrolment or the subject is in the
     * ENROLLED_DEVICE state. Otherwise the call runs on the io scheduler and ResponseCheck is
     * applied. singleOrError requires exactly one response, and PushMessageStorer saves it before
     * observeOn moves to the main thread. Errors go to Errors.handle, and the caller owns the
     * returned Disposable.
     */
    public static Disposable fetchPushMessages(Context context) {
        Enrolment prevSubject = getEnrolment(context);
        if(prevSubject != null) {
            if(prevSubject.state == SubjectState.ENROLLED_DEVICE.value) {
                return null;
            }
            GetSubjectPushMessagesRequest sub = new GetSubjectPushMessagesRequest(prevSubject.subjectId, prevSubject.deviceId);
            int studyId = getStudy(context).studyId;
            return AppUtils.getApiService(context).
                    subjectPushMessages(studyId, sub.SubjectId, sub.DeviceId).
                    subscribeOn(Schedulers.io()).
                    map(ResponseCheck.INSTANCE).singleOrError().map(new PushMessageStorer(context)).
                    observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
                        // The posted event is empty: it only signals that new messages are stored,
                        // so listeners read them from the store.
                        AppHub.instance.bus.post(new SubjectPushMessagesResponse());
                    },
                    Errors::handle);
        } else {
            return null;
        }
    }


    /**
     * A null qName covers every questionnaire; a non-null one limits the sessions and start
     * records to that global id. The events and sessions feed a map from questionnaire global id
     * to a locked flag, and the stored entities for those ids are wrapped in QuestionnaireStatus.
     * The first status decides the result: no entry gives Hidden, otherwise the result is Locked
     * or Open.
     */
    public Flowable<Availability> getQuestionnaireAvailability(final String qName, AvailabilityCalculator availabilityRepo) {
        Flowable subjectSessions = null;
        if (qName != null) {
            // switchMap starts a new session query on each subject emission and drops the previous
            // one; the emitted subject itself is not used as a filter.
            subjectSessions = observeSubject().switchMap((Function) ((Function<Enrolment, Publisher>) subjectIdentifier -> {
                DataStore dataStore1 = getDataStore();
                QueryBuilder qb1 = QueryBuilder.of(CompletedSession.class);
                qb1.compare("CompletedAt", 0);
                qb1.where("GlobalQuestionnaireId", qName);
                return ((DatabaseImpl) dataStore1).observe(qb1);
            }));
        }
        else {
            subjectSessions = observeSubject().switchMap((Function) ((Function<Enrolment, Publisher>) subjectIdentifier -> {
                DataStore dataStore1 = getDataStore();
                QueryBuilder qb = QueryBuilder.of(CompletedSession.class);
                qb.compare("CompletedAt", 0);
                return ((DatabaseImpl) dataStore1).observe(qb);
            }));
        }

        // Glue together with the timeline events.
        Flowable<HashMap<String, Boolean>>  availableStudies = Flowable.combineLatest(observeSubject().switchMap((Function) ((Function<Enrolment, Publisher>) subjectId -> {
            DataStore dataStore2 = getDataStore();
            QueryBuilder qb2 = QueryBuilder.of(EventRecord.class);
            qb2.where("Type", 1);
            return ((DatabaseImpl) dataStore2).observe(qb2);
        })), subjectSessions, (subjectEvents, subjectSessions1) -> {
            // The list of subject events
            // The list of subject sessions.

            HashMap<String, EventRecord> event = new HashMap<>();
            HashMap<String, Boolean> q = new HashMap<>(); // Holder.

            for (EventRecord subjectEvent: (List<EventRecord>) subjectEvents) {
                event.put(subjectEvent.eventId, subjectEvent);
            }
            // With no events, no records are looked up and the map stays empty, which ends as
            // Hidden.
            if (event.size() != 0) {
                List<? extends StartEventRecord> records = null;
                if (qName != null) {
                    DataStore dataStore3 = getDataStore();
                    QueryBuilder qb3 = QueryBuilder.of(StartEventRecord.class);
                    qb3.where("StartEventId", new ArrayList<String>(event.keySet()));
                    qb3.where("QuestionnaireGlobalId", qName);
                    records = ((DatabaseImpl) dataStore3).query(qb3);
                }
                else {
                    DataStore dataStore3 =  getDataStore();
                    QueryBuilder qb3 = QueryBuilder.of(StartEventRecord.class);
                    qb3.where("StartEventId", new ArrayList<String>(event.keySet()));
                    records =  ((DatabaseImpl) dataStore3).query(qb3);
                }

                // Because of this cast, the calculator passed in must be an
                // AvailabilityRepository; any other AvailabilityCalculator throws
                // ClassCastException here.
                List<Condition> availabilities = ((AvailabilityRepository) availabilityRepo).computeAvailabilities(records, event);
                // One instant is used for every condition in this pass, so they are all judged
                // against the same time.
                Date now = Clock.now().getTime();
                for (Condition availability: availabilities) {
                    TimedCondition timedAvailability = (TimedCondition) availability;
                    if (timedAvailability.isActive(now)) {
                        // An unlocked active condition sticks: once false is stored for a
                        // questionnaire, later conditions keep it false, while a stored true can
                        // still be overwritten. Example: conditions that are locked then unlocked
                        // give false, and unlocked then locked also give false. Inactive
                        // conditions are skipped, so a questionnaire with none active gets no
                        // entry.
                        Boolean b = q.get(timedAvailability.getQuestionnaireId());
                        if (b != null && !b) {
                            q.put(timedAvailability.getQuestionnaireId(), false);
                        }
                        else {
                            q.put(timedAvailability.getQuestionnaireId(), timedAvailability.isLocked(now, (List) subjectSessions1));
                        }
                    }
                }
            }
            return q;
        });
        return availableStudies.switchMap((Function) ((Function<HashMap<String, Boolean>, Publisher>) q -> {
                    // An empty map emits an empty list at once, without a query.
                    if (q.size() > 0) {
                        DataStore dataStore4 = getDataStore();
                        QueryBuilder qb4 = QueryBuilder.of(QuestionnaireEntity.class);
                        qb4.where("QuestionnaireGlobalIdentifier", new ArrayList<String>(q.keySet()));
                        // Ids with no stored entity drop out here, and the entity list is wrapped
                        // again whenever those rows change.
                        return ((DatabaseImpl) dataStore4).observe(qb4).map(qEntities -> {
                            List<Object> e = new ArrayList<>();
                            for (Object item: (List) qEntities) {
                                QuestionnaireEntity qV = (QuestionnaireEntity) item;
                                Boolean val = q.get(qV.QuestionnaireGlobalIdentifier);
                                boolean hasSessions = false;
                                // An id missing from the map counts as not locked.
                                if (val != null) {
                                    hasSessions = val;
                                }
                                e.add(new QuestionnaireStatus(qV, hasSessions));
                            }
                            return e;
                        });
                    }
                    else {
                        return Flowable.just(new ArrayList<Object>());
                    }
                })).switchMap((Function) ((Function<List, Publisher>) list -> {
                    // Only the first status decides; with a null qName, that is whichever entity
                    // the store lists first.
                    if (list.size() == 0) {
                        return Flowable.just(Availability.Hidden);
                    }
                    else {
                        QuestionnaireStatus qs = (QuestionnaireStatus) list.get(0);
                        return Flowable.just(qs.locked ? Availability.Locked : Availability.Open);
                    }
                }));
    }




    /**
     * Computes the availability for a list of timed availability records.
     *
     * @param availabilities The availability records to compute the availability for.
     * @param lookup         The events, by id, that the start and end events of the records refer to.
     */
    public List<Condition> computeAvailabilities(List<? extends StartEventRecord> availabilities,  Map<String, ? extends EventRecord> lookup) {
        // Builds one TimedCondition per record, in record order, each with a start date and an
        // optional end date.
        List<Condition> conditions = new ArrayList<>();

        for(StartEventRecord condition : availabilities) {
            EventRecord startEvent = lookup.get(condition.startEventId);
            if (startEvent == null) {
                // A missing start event ends the whole computation with a checked Exception thrown
                // unchecked, so no partial list is returned.
                throw sneakyThrow(new Exception("Unable to find the start event"));
            }
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(startEvent.eventTime);
            // The day offset is added on a calendar in the device's default time zone; it rolls
            // over months and years and may be negative. Example: day 30 of a 31-day month with
            // offset 3 gives day 2 of the next month, at the same clock time.
            startDate.add(Calendar.DAY_OF_YEAR, condition.startEventOffset);

            Calendar endDate = null;
            String endEventId = condition.endEventId;
            // Without an end event id, end stays null and the condition gets no end date.
            if (endEventId != null) {
                EventRecord endEvent = lookup.get(endEventId);
                if (endEvent == null) {
                    throw sneakyThrow(new Exception("Unable to find the end event"));
                }
                endDate = Calendar.getInstance();
                endDate.setTime(endEvent.eventTime);
                endDate.add(Calendar.DAY_OF_YEAR, condition.endEventOffset);
            }

            Date start = startDate.getTime();
            Date end = null;
            if (endDate != null) {
                end = endDate.getTime();
            }
            conditions.add(new TimedCondition(condition, start, end));
        }

        return conditions;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast checks nothing and the given throwable is thrown as it
        // is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }



    /**
     * Hidden when no questionnaire status is found; otherwise Locked or Open, taken from the
     * locked flag of the first status.
     */
    public enum Availability {
        Hidden,
        Locked,
        Open
    }

}
