package app.survey.app;

import android.content.Context;

import app.data.db.DatabaseImpl;
import app.data.entity.EventRecord;
import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.data.model.QuestionnaireEntity;
import app.data.model.StoredRecord;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.study.core.data.entity.StudyEntity;
import app.survey.app.util.AppHub;
import app.survey.app.core.AnalyticsTracker;
import app.survey.app.util.Errors;
import app.util.AppUtils;

import com.jaldevio.sdk.request.ResponseCheck;
import com.jaldevio.sdk.request.model.SubjectInformationApiModel;
import com.jaldevio.sdk.request.model.response.GetSubjectInformationResponse;
import com.jaldevio.sdk.request.model.response.SubjectJourneyResponse;
import com.study.diary.data.model.SiteUser;
import com.study.diary.data.model.TokenEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/**
 * The app's access to its local store: the study, this device's subject (the enrolment stored with
 * IsActive true), its events and sessions, and the site user's credentials. Subscriptions made
 * for a screen are kept in disposables.
 */
public class BaseRepository {
    /** The token server requests are made with. */
    public static TokenEntity token;
    private static Context studyContext;

    public final Context context;
    /** The application context server requests go out through. */
    public final Context bus;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BaseRepository(Context context) {
        this.context = context;
        this.bus = context.getApplicationContext();
    }

    public DataStore getDataStore() {
        return BaseApplication.getDataStore(context);
    }

    /** The stored study, or null. */
    public static StudyEntity getStudy(Context context) {
        return BaseApplication.getDataStore(context).findFirst(QueryBuilder.of(StudyEntity.class));
    }

    /** The study in a server response; the body's field names are the stored names. */
    public static StudyEntity toStudyEntity(Response response) {
        return DatabaseImpl.GSON.fromJson(DatabaseImpl.GSON.toJsonTree(response.body()), StudyEntity.class);
    }

    /** Keeps the context that saveStudy stores with. */
    public static void initialize(Context context, StoredRecord record) {
        studyContext = context.getApplicationContext();
    }

    public static void saveStudy(StudyEntity study) {
        BaseApplication.getDataStore(studyContext).save(study);
    }

    /** The stored study; its environment is the one site requests name. */
    public StudyEntity getEnvironmentSettings() {
        return getStudy(context);
    }

    /** This device's subject, or null before enrolment. */
    public static Enrolment getEnrolment(Context context) {
        return BaseApplication.getDataStore(context).findFirst(QueryBuilder.of(Enrolment.class).where("IsActive", true));
    }

    /** Any stored enrolment, or null. */
    public static Enrolment getDefaultEnrolment(Context context) {
        return BaseApplication.getDataStore(context).findFirst(QueryBuilder.of(Enrolment.class));
    }

    /** This device's subject when it is in the given SubjectState, or null. */
    public static Enrolment findEnrolment(Context context, int state) {
        return BaseApplication.getDataStore(context).findFirst(QueryBuilder.of(Enrolment.class)
                .where("IsActive", true).where("State", state));
    }

    public Enrolment getSubjectSync() {
        return getEnrolment(context);
    }

    /** The stored enrolment with this id, or null. */
    public Enrolment findSubject(String id) {
        return getDataStore().findFirst(QueryBuilder.of(Enrolment.class).where("Id", id));
    }

    /** This device's subject, emitted again after each change of the stored enrolments. */
    public Flowable<Enrolment> observeSubject() {
        QueryBuilder query = QueryBuilder.of(Enrolment.class).where("IsActive", true);
        return ((DatabaseImpl) getDataStore()).<Enrolment>observe(query)
                .filter(list -> !list.isEmpty())
                .map(list -> list.get(0));
    }

    public List<EventRecord> getEventsSync(String subjectId) {
        return ((DatabaseImpl) getDataStore()).query(QueryBuilder.of(EventRecord.class).where("SubjectId", subjectId));
    }

    /**
     * The most recently updated session of the questionnaire with this stored id, or, when none is
     * stored, a new one of that questionnaire (not stored).
     */
    public CompletedSession findSession(String questionnaireId) {
        CompletedSession session = getDataStore().findFirst(QueryBuilder.of(CompletedSession.class)
                .where("QuestionnaireId", questionnaireId).orderBy("LastUpdated", false));
        if (session == null) {
            session = new CompletedSession();
            session.questionnaireId = questionnaireId;
            session.diaryId = getDataStore().<QuestionnaireEntity>findFirst(QueryBuilder.of(QuestionnaireEntity.class)
                    .where("Id", questionnaireId)).QuestionnaireGlobalIdentifier;
        }
        return session;
    }

    /** The stored id of the questionnaire with this global id, or null. */
    public static String resolveQuestionnaireId(Context context, String globalId) {
        QuestionnaireEntity questionnaire = BaseApplication.getDataStore(context).findFirst(
                QueryBuilder.of(QuestionnaireEntity.class).where("QuestionnaireGlobalIdentifier", globalId));
        return questionnaire != null ? questionnaire.Id : null;
    }

    public static boolean hasName(Enrolment subject) {
        return subject.site != null && subject.site.name != null;
    }

    /** The name of the subject's site. */
    public static String nameOf(Enrolment subject) {
        return subject.site.name;
    }

    public static boolean hasCode(Enrolment subject) {
        return subject.site != null && subject.site.code != null;
    }

    /** The subject's number, as staff enrolled it. */
    public static String idOf(Enrolment subject) {
        return subject.clientFacingSubjectName;
    }

    /** When the first of the sessions (a List of CompletedSession) reached the server, or 0 for none. */
    public static Long timestampOf(Object sessions) {
        List<?> list = (List<?>) sessions;
        return list.isEmpty() ? 0L : ((CompletedSession) list.get(0)).timestamp;
    }

    /** The most recently updated site user, or one without a token when none is stored. */
    public SiteUser getCredentials() {
        SiteUser user = getDataStore().findFirst(QueryBuilder.of(SiteUser.class).orderBy("LastUpdated", false));
        return user != null ? user : new SiteUser();
    }

    public void setToken(TokenEntity token) {
        BaseRepository.token = token;
    }

    /** Calls the listener with each object of the type posted on the hub, until disposed. */
    public <T> void addResponseListener(Class<T> type, Consumer<T> listener) {
        disposables.add(AppHub.instance.bus.on(type).subscribe(listener));
    }

    /** Keeps the token for requests only while it is valid; an expired one is dropped. */
    public void refreshToken(TokenEntity token) {
        setToken(token != null && token.isValid() ? token : null);
    }

    /**
     * Takes the server's security information into the subject when it was updated after the time
     * in lastUpdated, stores the subject and moves lastUpdated on to the server's time.
     */
    public static void applySubjectInformation(Enrolment subject, Context context, AtomicReference<Long> lastUpdated,
                                               GetSubjectInformationResponse response) {
        SubjectInformationApiModel info = response.SubjectSecurityInformation;
        Long known = lastUpdated.get();
        if (known != null && info.LastUpdated <= known) {
            return;
        }
        subject.securityInfo = AppUtils.toSecurityInfo(info);
        BaseApplication.getDataStore(context).save(subject);
        lastUpdated.set(info.LastUpdated);
    }

    /** Tells the listeners on the hub that the subject's information is stored. */
    public static void storeSubjectInfo(GetSubjectInformationResponse response) {
        AppHub.instance.bus.post(response);
    }

    /**
     * Fetches the journey of the stored subject with this id and stores it; the
     * SubjectJourneyResponse is then posted on the hub. The queued requests are sent alongside.
     * Failures go to Errors.handle.
     */
    public void refreshSubject(String id) {
        String subjectId = findSubject(id).subjectId;
        AnalyticsTracker.sendQueued(context);
        disposables.add(AppUtils.getApiService(context).subjectJourney(getStudy(context).environment, subjectId)
                .subscribeOn(Schedulers.io())
                .map(ResponseCheck.INSTANCE)
                .singleOrError()
                .map(res -> storeJourney(context, id, res))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> AppHub.instance.bus.post(res.body()), Errors::handle));
    }

    /**
     * Stores the events (as the events of the stored subject with this id), questionnaire windows
     * and questionnaires of a SubjectJourneyResponse, and returns the response.
     */
    public static Response storeJourney(Context context, String id, Response response) {
        SubjectJourneyResponse journey = (SubjectJourneyResponse) response.body();
        for (EventRecord event : journey.EventRecords) {
            event.subjectId = id;
        }
        DataStore store = BaseApplication.getDataStore(context);
        store.saveAll(journey.EventRecords);
        store.saveAll(journey.StartEventRecords);
        store.saveAll(journey.Questionnaires);
        return response;
    }
}
