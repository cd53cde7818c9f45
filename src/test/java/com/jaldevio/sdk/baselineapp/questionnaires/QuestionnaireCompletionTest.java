/*
 * Tests what completing each questionnaire does, through RunDriver against the rule's server. Each
 * run records its own data: reminder alarms, the training flag, adverse events, hospital stays,
 * medication logs. assertSubmitted then checks that the session left the PendingRequest queue,
 * appears among the server's journey event records and has a nonzero local timestamp. When the
 * server is stopped the session instead stays queued with a zero timestamp.
 */
package com.jaldevio.sdk.baselineapp.questionnaires;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import app.data.entity.EventRecord;
import app.data.entity.PendingRequest;
import app.data.model.CompletedSession;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.records.model.AdverseEvent;
import app.records.model.HospitalLog;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.MedicationLogDBModel;

import io.realm.Realm;
import app.records.model.RealmRepository;
import app.survey.app.BaseApplication;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.jaldevio.sdk.request.ResponseCheck;
import com.jaldevio.sdk.request.model.response.SubjectJourneyResponse;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import testing.TestApp;

import retrofit2.Response;

/** What completing each questionnaire does, against the server stand-in. */
// A tall screen, so that every question of a page is laid out.
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireCompletionTest {
    /**
     * Today at 09:00, typed as the answer to date questions, so stored start and end dates equal
     * LocalDate.now().
     */
    private static final String TODAY = LocalDate.now().toString("yyyy-MM-dd") + " 09:00:00";

    @Rule
    public final TestApp testApp = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataStore store = BaseApplication.getDataStore(context);

    @Before
    public void setUp() {
        // Enrolment with a fetched journey must exist before any questionnaire is opened.
        TestApp.enrolWithJourney();
    }

    /** The session reached the server: its queued request went out and the journey shows it. */
    private void assertSubmitted(CompletedSession session) throws InterruptedException {
        TestApp.waitFor(() -> store.getAll(PendingRequest.class, 10).isEmpty());
        AtomicReference<Object> journey = new AtomicReference<>();
        // Success and error both land in the same reference; an error then fails the cast to
        // Response.
        AppUtils.getApiService(context).subjectJourney("INT", "subject-10905001").map(ResponseCheck.INSTANCE).subscribe(journey::set, journey::set);
        List<String> events = new ArrayList<>();
        for (EventRecord event : ((SubjectJourneyResponse) ((Response) journey.get()).body()).EventRecords) {
            events.add(event.id);
        }
        assertTrue(events.contains(session.id));
        // The local timestamp stays 0 while the session is still queued, as
        // aSessionTheServerDoesNotTakeStaysQueued shows.
        assertTrue(store.<CompletedSession>findFirst(QueryBuilder.of(CompletedSession.class)
                .where("SessionId", session.id)).timestamp > 0);
    }

    /**
     * Collects the request codes of all scheduled alarms, one per pending intent.
     */
    private List<Integer> scheduledReminders() {
        List<Integer> codes = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
        }
        return codes;
    }

    @Test
    public void theDailyDiaryIsSubmittedAndSchedulesTheHospitalAndMedicationReminders() throws InterruptedException {
        RunDriver run = new RunDriver(context, "q-diary", "eade8455-420e-4a33-931d-38ff280c4e82");

        // Answers are given as alternating question ids and answer values.
        CompletedSession session = run.complete("6ff36028-95ee-4086-9316-1f380c16f9de", "37.0",
                "fb9d30fc-9725-4712-ba47-7acd8c4878d3", "3", "69f4444b-bad5-4fb4-8dc1-af70d812b65d", "1",
                "b4f95768-3c90-4cd4-83c0-21e7a4fe6d8f", "1");

        assertTrue(session.finishedAt > 0);
        // Started at the first answer, not at the submission.
        assertEquals((long) run.session().startTime, session.startedAt);
        assertEquals("eade8455-420e-4a33-931d-38ff280c4e82", session.diaryId);
        assertSubmitted(session);
        // containsAll because other alarms may also be scheduled.
        assertTrue(scheduledReminders().containsAll(List.of(2020, 2030)));
    }

    @Test
    public void trainingSetsTheTrainingFlagAndTheWelcomeReminder() throws InterruptedException {
        RunDriver run = new RunDriver(context, "q-training", "ad908108-3513-4d5c-835c-46412a31b447");

        CompletedSession session = run.complete();

        // The flag lives under TRAINING_COMPLETE in the app's private preferences.
        assertTrue(context.getSharedPreferences("com.jaldevio.sdk.baselineapp", Context.MODE_PRIVATE)
                .getBoolean("TRAINING_COMPLETE", false));
        assertTrue(scheduledReminders().contains(2010));
        assertSubmitted(session);
    }

    @Test
    public void anAdverseEventIsRecorded() throws InterruptedException {
        RunDriver left = new RunDriver(context, "q-adverse", "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d");
        // Answers one question, then destroys the screen so the next driver has to resume that
        // session.
        left.answer("8b42576e-7bc7-467f-8b63-bb6fc565edf7", "1");
        left.controller.pause().stop().destroy();
        // Resumed: its answers are read back from the store.
        RunDriver run = new RunDriver(context, "q-adverse", "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d");

        CompletedSession session = run.complete("8b42576e-7bc7-467f-8b63-bb6fc565edf7", "1",
                "26ac7150-0815-4c8c-8214-d54ebd0afa2d", "1", "8546883c-a23f-4af2-9033-f37d2d9757e4", "Headache",
                "16e08355-c469-4da6-97c1-9dd5980bda3e", "2", "9d1e332e-129b-440a-b4d6-d727b08211d9", TODAY,
                "c5f214d5-3a65-48e5-9298-74e985ae862d", "2");

        // Still going on: no end date is asked, and the event stays open.
        AdverseEvent event = RealmRepository.instance.getAdverseEvents().get(0);
        assertEquals("Headache", event.name);
        assertEquals("2", event.reactionType);
        assertEquals(LocalDate.now(), event.startDate);
        // No doctor was named.
        assertFalse(event.isReactionRecorded);
        // The event's id is the answer the session stored for that question, so the two can be
        // matched.
        assertEquals(app.questionnaire.util.QuestionnaireAnswersKt.getQuestionAnswer(session.answers,
                "9b986710-978e-44b6-b7de-b9263119da79"), event.id);
        assertSubmitted(session);
    }

    @Test
    public void aHospitalStayIsRecorded() throws InterruptedException {
        RunDriver run = new RunDriver(context, "q-hospital", "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6");

        CompletedSession session = run.complete("6b1750af-c57c-456f-b168-7eaec148a59a", "1",
                "1246845a-f4a9-476b-bb68-e9ba8889d8c6", "Fever", "3b60b54a-ff72-45c3-97d7-d71949452125", "St James's",
                "03a6b6ac-2286-4fec-9a98-880977582abc", TODAY, "3d5cab12-c048-4c8a-bf8a-6f733e773ae5", "1");

        HospitalLog stay = RealmRepository.instance.getHospitalEvents().get(0);
        assertEquals("St James's", stay.name);
        assertEquals("Fever", stay.reason);
        assertEquals(LocalDate.now(), stay.startDate);
        assertSubmitted(session);
    }

    @Test
    public void aMedicationIsRecorded() throws InterruptedException {
        RunDriver run = new RunDriver(context, "q-medication", "e21b9546-484b-4108-b976-ff7c77380be6");

        CompletedSession session = run.complete("5193b69f-7e9b-4dbe-a5ca-ea54ede2ce40", "1",
                "4b766a63-92d7-441e-b890-5c3c48baf640", "Pain", "c99356d5-4f72-44ad-8ec6-a6d579f3f244", "Paracetamol",
                "a6bfdc15-5ade-4727-851b-31f5ac3f6d7c", TODAY, "72214bac-791c-4d39-bb44-91c7a68b680f", "0",
                "d9b18217-a98f-463a-9177-fe0d9e884620", TODAY);

        // Stopped today: the log is closed, so only the store itself still has it.
        assertTrue(RealmRepository.instance.getMedicationLogs().isEmpty());
        // Try-with-resources closes the Realm instance the repository hands out.
        try (Realm realm = RealmRepository.instance.getRealm()) {
            MedicationLogDBModel log = realm.where(MedicationLogDBModel.class).findAll().get(0);
            assertEquals("Paracetamol", log.getName());
            assertEquals("Pain", log.getReason());
            assertEquals(LocalDate.now().toString(), log.getStartDate());
            assertEquals(LocalDate.now().toString(), log.getEndDate());
        }
        assertSubmitted(session);
    }

    @Test
    public void aSessionTheServerDoesNotTakeStaysQueued() throws Exception {
        RunDriver run = new RunDriver(context, "q-diary", "eade8455-420e-4a33-931d-38ff280c4e82");
        // Stopped before completion, so sending the session must fail.
        testApp.server.stop();

        CompletedSession session = run.complete("75a2322b-8675-407c-838e-3dd93ee9f511", "1",
                "fb9d30fc-9725-4712-ba47-7acd8c4878d3", "1");
        // Nothing signals the failed send, so a fixed sleep and a looper drain give it time to
        // settle.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();

        PendingRequest queued = store.findFirst(QueryBuilder.of(PendingRequest.class));
        // The queued request holds the session id as its body, for resending later.
        assertEquals(session.id, queued.body);
        assertEquals(0, store.<CompletedSession>findFirst(QueryBuilder.of(CompletedSession.class)
                .where("SessionId", session.id)).timestamp);
    }

    @Test
    public void anAnswerIsChangedFromTheReview() {
        RunDriver run = new RunDriver(context, "q-diary", "eade8455-420e-4a33-931d-38ff280c4e82");
        run.answer("75a2322b-8675-407c-838e-3dd93ee9f511", "1");
        run.next();
        run.answer("fb9d30fc-9725-4712-ba47-7acd8c4878d3", "1");
        run.next();

        // Tapping a review row jumps back to the page holding that question, here page 0, and
        // shows the next button.
        run.reviewRow("Tick this if you could not take your temperature today.").performClick();
        RunDriver.idle();

        assertEquals(0, run.position());
        assertTrue(run.run().showNext.get());
    }
}
