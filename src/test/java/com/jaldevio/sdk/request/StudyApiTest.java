/*
 * Exercises the app's server calls and repositories against the study server that TestApp starts
 * before each test and stops after. Calls go through AppUtils.getApiService and ResponseCheck.
 * Their results are either read back at once with result and get, or stored by the repository code
 * under test, after which the DataStore is read. Work that finishes later, such as the
 * pending-request queue, journey refreshes and subject lists, is awaited with TestApp.waitFor.
 * Many tests first store the study, a device subject or a site login, because the calls under test
 * build on them.
 */
package com.jaldevio.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jaldevio.sdk.request.model.request.SiteLoginRequest;
import com.jaldevio.sdk.request.model.response.SubjectJourneyResponse;
import com.study.diary.core.repository.event.ErrorEvent;
import com.study.diary.data.model.InstallationEntity;
import com.study.diary.data.model.SiteUser;
import com.study.diary.data.model.TokenEntity;

import app.data.entity.EventRecord;
import app.data.entity.PendingRequest;
import app.data.entity.StartEventRecord;
import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.data.model.QuestionnaireEntity;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.enrolment.EnrolmentRepository;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.SubjectInfoLoader;
import app.survey.app.SubjectInfoMapper;
import app.survey.app.core.AnalyticsTracker;
import app.survey.app.util.AppHub;
import app.survey.app.util.Errors;
import app.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestApp;

import retrofit2.Response;

/** The app's calls to the study server, through the client, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudyApiTest {
    /**
     * Diary id that the stored journey resolves to questionnaire id q-diary, and that a completed
     * session refers to.
     */
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";

    @Rule
    public final TestApp testApp = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataStore store = BaseApplication.getDataStore(context);
    private final EnrolmentRepository repository = new EnrolmentRepository(context);

    /** The response that passed the status check, or the error. */
    private static Object result(Observable<Response> call) {
        // The reference is read right after subscribe, so it holds a value or error only when the
        // call emits on the subscribing thread; otherwise null comes back.
        AtomicReference<Object> result = new AtomicReference<>();
        call.map(ResponseCheck.INSTANCE).subscribe(result::set, result::set);
        return result.get();
    }

    private static Response get(Observable<Response> call) {
        Object result = result(call);
        // A failed call becomes an AssertionError carrying its cause, so the test fails at the
        // call and not at a later cast or field read.
        if (result instanceof Throwable) {
            throw new AssertionError((Throwable) result);
        }
        return (Response) result;
    }

    private boolean queueSent() {
        // The limit of Integer.MAX_VALUE counts every queued row, so true means no PendingRequest
        // is left.
        return store.getAll(PendingRequest.class, Integer.MAX_VALUE).isEmpty();
    }

    private String bearer() {
        // Reads the token that a site login stored, so it is only meaningful after
        // TestApp.siteLogin.
        return "Bearer " + repository.getCurrentUser().token.accessToken;
    }

    /**
     * The pin 0000 and infoUpdated let a test tell whether server information replaced the stored
     * subject. With 1 the server's newer data wins (pin 2468); with 2000000000000 the stored pin
     * stays.
     */
    private Enrolment deviceSubject(Long infoUpdated) {
        Enrolment subject = TestApp.enrol("subject-10905001");
        subject.securityInfo.pin = "0000";
        subject.securityInfo.lastUpdated = infoUpdated;
        store.save(subject);
        return subject;
    }

    private int enrolConflict(InstallationEntity install) throws InterruptedException {
        // Queues the enrolment, waits until the queue is empty, then reads the installation back
        // by id to get the conflict that handling the response left on it.
        repository.enrolSubject(install.id);
        TestApp.waitFor(this::queueSent);
        return ((InstallationEntity) store.findFirst(QueryBuilder.of(InstallationEntity.class).where("Id", install.id))).conflict;
    }

    // Study and subject

    @Test
    public void studyIsFetchedAndStored() {
        TestApp.storeStudy();

        assertEquals(10905, BaseRepository.getStudy(context).studyId);
        assertEquals("SAN10905 Vaccination Diary", BaseRepository.getStudy(context).name);
    }

    @Test
    public void newerSubjectInformationReplacesTheStoredOne() {
        Enrolment subject = deviceSubject(1L);
        // Starts at the stored lastUpdated of 1; the loader moves it to the server information's
        // time, 1704873600000.
        AtomicReference<Long> lastUpdated = new AtomicReference<>(1L);

        AppUtils.getApiService(context).subjectInformation(null, subject.subjectId).map(ResponseCheck.INSTANCE).map(SubjectInfoMapper.INSTANCE)
                .map(new SubjectInfoLoader(subject, context, lastUpdated))
                .subscribe(BaseRepository::storeSubjectInfo, Errors::handle);

        assertEquals("2468", BaseRepository.getEnrolment(context).securityInfo.pin);
        assertEquals(Long.valueOf(1704873600000L), lastUpdated.get());
    }

    @Test
    public void olderSubjectInformationLeavesTheStoredOne() {
        Enrolment subject = deviceSubject(2000000000000L);

        // Runs the same mapping and loading steps as the chain above, but directly; with a stored
        // time of 2000000000000 the server data counts as older.
        new SubjectInfoLoader(subject, context, new AtomicReference<>(2000000000000L))
                .apply(SubjectInfoMapper.INSTANCE.apply(get(AppUtils.getApiService(context).subjectInformation(null, subject.subjectId))));

        assertEquals("0000", BaseRepository.getEnrolment(context).securityInfo.pin);
    }

    @Test
    public void journeyStoresEventsWindowsAndQuestionnaires() throws InterruptedException {
        TestApp.storeStudy();
        Enrolment subject = deviceSubject(1L);
        // Subscribed before the refresh, so the posted journey response is caught even when the
        // refresh finishes on another thread.
        TestObserver<SubjectJourneyResponse> posted = AppHub.instance.bus.on(SubjectJourneyResponse.class).test();

        new BaseRepository(context).refreshSubject(subject.id);

        TestApp.waitFor(() -> posted.valueCount() == 1);
        // The journey gives 3 events, 4 start-event windows and 5 questionnaires.
        assertEquals(3, new BaseRepository(context).getEventsSync(subject.id).size());
        assertEquals(4, store.getAll(StartEventRecord.class, 10).size());
        assertEquals(5, store.getAll(QuestionnaireEntity.class, 10).size());
        assertEquals("q-diary", BaseRepository.resolveQuestionnaireId(context, DIARY));
    }

    @Test
    public void submittedSessionIsMarkedAndJoinsTheJourney() throws InterruptedException {
        TestApp.storeStudy();
        Enrolment subject = deviceSubject(1L);
        CompletedSession session = new CompletedSession();
        session.id = "session-1";
        session.diaryId = DIARY;
        session.subjectId = subject.id;
        session.finishedAt = 1704970000000L;
        store.save(session);

        // Queues the questionnaire submission and waits until it is sent, so the refresh that
        // follows fetches a journey that already holds the session.
        AnalyticsTracker.track(context, "SubmitQuestionnaireRequest", session.id, session.id);
        TestApp.waitFor(this::queueSent);
        new BaseRepository(context).refreshSubject(subject.id);

        TestApp.waitFor(() -> store.findFirst(QueryBuilder.of(EventRecord.class).where("Id", "session-1")) != null);
        EventRecord event = store.findFirst(QueryBuilder.of(EventRecord.class).where("Id", "session-1"));
        // The session comes back as an event of type 2 with its diary's name; a timestamp above 0
        // on the session marks it as submitted.
        assertEquals(2, event.type);
        assertEquals("Daily Diary", event.text);
        assertTrue(store.<CompletedSession>findFirst(QueryBuilder.of(CompletedSession.class)
                .where("SessionId", "session-1")).timestamp > 0);
    }

    // Site user

    @Test
    public void siteLoginStoresAnHourLongToken() {
        TestApp.siteLogin();

        TokenEntity token = repository.getCurrentUser().token;
        assertTrue(token.isValid());
        // 3600000 ms between issue and expiry is one hour.
        assertEquals(3600000L, token.expiresAt.getTime() - token.issuedAt.getTime());
    }

    @Test
    public void refusedLoginEndsInTheLoginError() {
        // Subscribed before the error is handled, so the ErrorEvent posted by onUserLoginError is
        // recorded.
        TestObserver<ErrorEvent> events = AppHub.instance.bus.on(ErrorEvent.class).test();

        Throwable error = (Throwable) result(AppUtils.getApiService(context).siteLogin(new SiteLoginRequest("INT", "site.nurse", "wrong")));
        repository.onUserLoginError("site.nurse", "wrong", error);

        // ResponseCheck turns the refused login into an HttpError with status 401; the repository
        // then posts an ErrorEvent with code -1.
        assertEquals(401, ((ResponseCheck.HttpError) error).code);
        events.assertValue(event -> event.code == -1);
    }

    @Test
    public void permissionsAndAuthorisationAreStored() {
        TestApp.siteLogin();

        // Both calls carry the stored token as a bearer header, and their results are stored under
        // the user name that findUser reads back.
        repository.updatePermissions("site.nurse", get(AppUtils.getApiService(context).sitePermissions("INT", bearer())));
        repository.storeAuthorisedResult("site.nurse", get(AppUtils.getApiService(context).userAuthorised("INT", bearer())));

        SiteUser user = repository.findUser("site.nurse");
        assertEquals("site-001", user.permissions.get(0).id);
        assertTrue(user.permissions.get(0).canEnrol);
        assertTrue(user.authorised);
    }

    @Test
    public void siteSubjectsAreStored() throws InterruptedException {
        TestApp.storeStudy();
        TestApp.siteLogin();

        repository.observeSubjects("site-001");
        // observeSubjects finishes later, so the test waits for both subjects of site-001 to be
        // stored.
        TestApp.waitFor(() -> store.getAll(Enrolment.class, 10).size() == 2);
        List<Enrolment> subjects = store.getAll(Enrolment.class, 10);

        // The store's order is not relied on; the subject is picked by its client-facing name.
        Enrolment second = subjects.get(0).clientFacingSubjectName.equals("10905002") ? subjects.get(0) : subjects.get(1);
        assertEquals("subject-10905002", second.subjectId);
        assertEquals("Leeds Research Clinic", second.site.name);
        assertEquals("en-US", second.Language.Id);
        assertEquals("journey-vaccination", second.journeys.get(0));
        assertEquals("1357", second.securityInfo.pin);
    }

    // Queued requests

    @Test
    public void enrolmentOfATakenSubjectIdIsMarkedDuplicate() throws InterruptedException {
        TestApp.storeStudy();
        TestApp.siteLogin();

        // The name 10905001 is already taken on the server by subject-10905001, so the enrolment
        // response marks the installation as a duplicate.
        assertEquals(InstallationEntity.DUPLICATE_SUBJECT_CONFLICT, enrolConflict(TestApp.installation("10905001")));
    }

    @Test
    public void requestsStayQueuedWhileTheServerIsUnreachable() {
        TestApp.storeStudy();
        TestApp.siteLogin();
        // The server is stopped after login, so the enrolment below can be queued but not sent.
        testApp.server.stop();
        TestApp.installation("10905003");
        // install-1 is the id that TestApp.installation gives every installation.
        repository.enrolSubject("install-1");

        AtomicReference<Throwable> error = new AtomicReference<>();
        AppUtils.getApiService(context).sendPendingRequests().subscribe(sent -> { }, error::set);

        // Sending fails with an IOException, and the one queued request stays in the store for a
        // later attempt.
        assertTrue(error.get() instanceof IOException);
        assertEquals(1, store.getAll(PendingRequest.class, 10).size());
    }
}
