package com.jaldevio.sdk.request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.jaldevio.sdk.request.model.request.SiteLoginRequest;
import com.jaldevio.sdk.request.model.response.ActivateSubjectResponse;
import com.jaldevio.sdk.request.model.response.SiteSubjectsResponse;
import com.jaldevio.sdk.request.model.response.SubjectJourneyResponse;
import com.jaldevio.studyserver.StudyServer;
import com.study.diary.core.repository.event.ErrorEvent;
import com.study.diary.data.model.InstallationEntity;
import com.study.diary.data.model.SecurityInfoEntity;
import com.study.diary.data.model.SiteUser;
import com.study.diary.data.model.TokenEntity;

import app.data.entity.EventRecord;
import app.data.entity.PendingRequest;
import app.data.entity.QuestionnaireInfo;
import app.data.entity.StartEventRecord;
import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.data.model.Language;
import app.data.model.QuestionnaireEntity;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.enrolment.AvailabilityRepository;
import app.enrolment.EnrolmentRepository;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.ContextBinder;
import app.survey.app.ContextInitializer;
import app.survey.app.SubjectInfoLoader;
import app.survey.app.SubjectInfoMapper;
import app.survey.app.core.AnalyticsTracker;
import app.survey.app.util.AppHub;
import app.survey.app.util.Errors;

import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import k.z.x;

import m.a.j_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import t.c0;

/** The app's calls to the study server, through the client, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudyApiTest {
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataStore store = BaseApplication.getDataStore(context);
    private final EnrolmentRepository repository = new EnrolmentRepository(context);
    private StudyServer server;

    @Before
    public void setUp() throws Exception {
        server = StudyServer.start();
        System.setProperty("ediary.baseUrl", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ediary.baseUrl");
    }

    /** The response that passed the status check, or the error. */
    private static Object result(j_2<c0> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        call.a().b(k.z.a.a).a(result::set, result::set);
        return result.get();
    }

    private static c0 get(j_2<c0> call) {
        Object result = result(call);
        if (result instanceof Throwable) {
            throw new AssertionError((Throwable) result);
        }
        return (c0) result;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private boolean queueSent() {
        return store.getAll(PendingRequest.class, Integer.MAX_VALUE).isEmpty();
    }

    /** The study refresh of InstanceActivity. */
    private void storeStudy() {
        x.a(context).a("INT", "san10905-int").a().b(k.z.a.a).b(BaseRepository::toStudyEntity)
                .b(new ContextInitializer(context)).b(new ContextBinder(context))
                .a(BaseRepository::saveStudy, Errors::handle);
    }

    private void logIn() {
        c0 res = get(x.a(context).siteLogin(new SiteLoginRequest("INT", "site.nurse", "Diary-2024")));
        repository.saveUserLogin("site.nurse", "Diary-2024", repository.storeUserToken("site.nurse", res));
    }

    private String bearer() {
        return "Bearer " + repository.getCurrentUser().token.accessToken;
    }

    private Enrolment deviceSubject(Long infoUpdated) {
        Enrolment subject = new Enrolment();
        subject.subjectId = "subject-10905001";
        subject.active = true;
        subject.state = 2;
        subject.securityInfo = new SecurityInfoEntity();
        subject.securityInfo.pin = "0000";
        subject.securityInfo.lastUpdated = infoUpdated;
        store.save(subject);
        return subject;
    }

    private List<Enrolment> syncSiteSubjects() throws InterruptedException {
        repository.observeSubjects("site-001");
        waitFor(() -> store.getAll(Enrolment.class, 10).size() == 2);
        return store.getAll(Enrolment.class, 10);
    }

    /** The subject's state as the server now gives it. */
    private int serverState(String name) {
        for (ActivateSubjectResponse subject : ((SiteSubjectsResponse) get(x.a(context).a("INT", bearer(), "site-001")).b).Subjects) {
            if (subject.ClientFacingSubjectName.equals(name)) {
                return subject.State;
            }
        }
        return -1;
    }

    private InstallationEntity installation(String name) {
        InstallationEntity install = new InstallationEntity();
        install.id = "install-1";
        install.clientFacingSubjectName = name;
        install.deviceId = "device-2";
        install.enrolmentDate = "2024-02-01";
        install.journeyGroupId = "cohort-1";
        install.journeyId = "journey-vaccination";
        install.siteInstanceId = "site-001";
        install.language = new Language();
        install.language.Id = "en-GB";
        install.capturePoints = new ArrayList<>();
        store.save(install);
        return install;
    }

    private int enrolConflict(InstallationEntity install) throws InterruptedException {
        repository.enrolSubject(install.id);
        waitFor(this::queueSent);
        return ((InstallationEntity) store.findFirst(QueryBuilder.of(InstallationEntity.class).where("Id", install.id))).conflict;
    }

    // Study and subject

    @Test
    public void studyIsFetchedAndStored() {
        storeStudy();

        assertEquals(10905, BaseRepository.getStudy(context).studyId);
        assertEquals("SAN10905 Vaccination Diary", BaseRepository.getStudy(context).name);
    }

    @Test
    public void newerSubjectInformationReplacesTheStoredOne() {
        Enrolment subject = deviceSubject(1L);
        AtomicReference<Long> lastUpdated = new AtomicReference<>(1L);

        x.a(context).b(null, subject.subjectId).a().b(k.z.a.a).b(SubjectInfoMapper.INSTANCE)
                .b(new SubjectInfoLoader(subject, context, lastUpdated))
                .a(BaseRepository::storeSubjectInfo, Errors::handle);

        assertEquals("2468", BaseRepository.getEnrolment(context).securityInfo.pin);
        assertEquals(Long.valueOf(1704873600000L), lastUpdated.get());
    }

    @Test
    public void olderSubjectInformationLeavesTheStoredOne() {
        Enrolment subject = deviceSubject(2000000000000L);

        new SubjectInfoLoader(subject, context, new AtomicReference<>(2000000000000L))
                .a(SubjectInfoMapper.INSTANCE.a(get(x.a(context).b(null, subject.subjectId))));

        assertEquals("0000", BaseRepository.getEnrolment(context).securityInfo.pin);
    }

    @Test
    public void pushMessagesAreStoredKeepingLocalFlags() throws InterruptedException {
        storeStudy();
        deviceSubject(1L);
        QuestionnaireInfo read = new QuestionnaireInfo();
        read.id = "msg-welcome";
        read.read = true;
        store.save(read);

        AvailabilityRepository.fetchPushMessages(context);

        waitFor(() -> store.getAll(QuestionnaireInfo.class, 10).size() == 2);
        QuestionnaireInfo welcome = store.findFirst(QueryBuilder.of(QuestionnaireInfo.class).where("Id", "msg-welcome"));
        QuestionnaireInfo reminder = store.findFirst(QueryBuilder.of(QuestionnaireInfo.class).where("Id", "msg-reminder"));
        assertTrue(welcome.read);
        assertEquals("Welcome", welcome.name);
        assertEquals(false, reminder.read);
        assertEquals(2, reminder.icon);
    }

    @Test
    public void journeyStoresEventsWindowsAndQuestionnaires() throws InterruptedException {
        storeStudy();
        Enrolment subject = deviceSubject(1L);
        TestObserver<SubjectJourneyResponse> posted = AppHub.instance.bus.on(SubjectJourneyResponse.class).test();

        new BaseRepository(context).refreshSubject(subject.id);

        waitFor(() -> posted.valueCount() == 1);
        assertEquals(3, new BaseRepository(context).getEventsSync(subject.id).size());
        assertEquals(5, store.getAll(StartEventRecord.class, 10).size());
        assertEquals(5, store.getAll(QuestionnaireEntity.class, 10).size());
        assertEquals("q-diary", BaseRepository.resolveQuestionnaireId(context, DIARY));
    }

    @Test
    public void submittedSessionIsMarkedAndJoinsTheJourney() throws InterruptedException {
        storeStudy();
        Enrolment subject = deviceSubject(1L);
        CompletedSession session = new CompletedSession();
        session.id = "session-1";
        session.diaryId = DIARY;
        session.subjectId = subject.id;
        session.finishedAt = 1704970000000L;
        store.save(session);

        AnalyticsTracker.track(context, "SubmitQuestionnaireRequest", session.id, session.id);
        waitFor(this::queueSent);
        new BaseRepository(context).refreshSubject(subject.id);

        waitFor(() -> store.findFirst(QueryBuilder.of(EventRecord.class).where("Id", "session-1")) != null);
        EventRecord event = store.findFirst(QueryBuilder.of(EventRecord.class).where("Id", "session-1"));
        assertEquals(2, event.type);
        assertEquals("Daily Diary", event.text);
        assertTrue(store.<CompletedSession>findFirst(QueryBuilder.of(CompletedSession.class)
                .where("SessionId", "session-1")).timestamp > 0);
    }

    // Site user

    @Test
    public void siteLoginStoresAnHourLongToken() {
        logIn();

        TokenEntity token = repository.getCurrentUser().token;
        assertTrue(token.isValid());
        assertEquals(3600000L, token.expiresAt.getTime() - token.issuedAt.getTime());
    }

    @Test
    public void refusedLoginEndsInTheLoginError() {
        TestObserver<ErrorEvent> events = AppHub.instance.bus.on(ErrorEvent.class).test();

        Throwable error = (Throwable) result(x.a(context).siteLogin(new SiteLoginRequest("INT", "site.nurse", "wrong")));
        repository.onUserLoginError("site.nurse", "wrong", error);

        assertEquals(401, ((k.z.a.HttpError) error).code);
        events.assertValue(event -> event.code == -1);
    }

    @Test
    public void permissionsAndAuthorisationAreStored() {
        logIn();

        repository.updatePermissions("site.nurse", get(x.a(context).sitePermissions("INT", bearer())));
        repository.storeAuthorisedResult("site.nurse", get(x.a(context).userAuthorised("INT", bearer())));

        SiteUser user = repository.findUser("site.nurse");
        assertEquals("site-001", user.permissions.get(0).id);
        assertTrue(user.permissions.get(0).canEnrol);
        assertTrue(user.authorised);
    }

    @Test
    public void siteSubjectsAreStored() throws InterruptedException {
        storeStudy();
        logIn();

        List<Enrolment> subjects = syncSiteSubjects();

        Enrolment second = subjects.get(0).clientFacingSubjectName.equals("10905002") ? subjects.get(0) : subjects.get(1);
        assertEquals("subject-10905002", second.subjectId);
        assertEquals("Leeds Research Clinic", second.site.name);
        assertEquals("en-US", second.Language.Id);
        assertEquals("journey-vaccination", second.journeys.get(0));
        assertEquals("1357", second.securityInfo.pin);
    }

    // Queued requests

    @Test
    public void enrolmentReachesTheServer() throws InterruptedException {
        storeStudy();
        logIn();

        assertEquals(InstallationEntity.NO_CONFLICT, enrolConflict(installation("10905003")));
        assertEquals(2, serverState("10905003"));
    }

    @Test
    public void enrolmentOfATakenSubjectIdIsMarkedDuplicate() throws InterruptedException {
        storeStudy();
        logIn();

        assertEquals(InstallationEntity.DUPLICATE_SUBJECT_CONFLICT, enrolConflict(installation("10905001")));
    }

    @Test
    public void enrolmentWithARefusedTokenAsksForLoginAgain() throws InterruptedException {
        storeStudy();
        logIn();
        SiteUser user = repository.getCurrentUser();
        user.token.accessToken = "not-a-token";
        store.save(user);

        assertEquals(InstallationEntity.REAUTH_CONFLICT, enrolConflict(installation("10905003")));
    }

    @Test
    public void withdrawalReachesTheServer() throws InterruptedException {
        storeStudy();
        logIn();
        Enrolment subject = syncSiteSubjects().get(1);

        repository.withdrawSubject(subject.id);

        waitFor(this::queueSent);
        assertEquals(5, serverState(subject.clientFacingSubjectName));
    }

    @Test
    public void reEnrolmentReachesTheServer() throws InterruptedException {
        storeStudy();
        logIn();
        Enrolment subject = syncSiteSubjects().get(1);

        repository.reEnrolSubject(subject.id);

        waitFor(this::queueSent);
        assertEquals(3, serverState(subject.clientFacingSubjectName));
    }

    @Test
    public void requestsStayQueuedWhileTheServerIsUnreachable() {
        storeStudy();
        logIn();
        server.stop();
        installation("10905003");
        repository.enrolSubject("install-1");

        AtomicReference<Throwable> error = new AtomicReference<>();
        x.a(context).sendPendingRequests().a(sent -> { }, error::set);

        assertTrue(error.get() instanceof IOException);
        assertEquals(1, store.getAll(PendingRequest.class, 10).size());
    }
}
