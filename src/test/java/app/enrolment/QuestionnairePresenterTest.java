package app.enrolment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.client.sdk.data.enrolment.model.Page;
import app.data.model.CompletedSession;
import app.data.query.QueryBuilder;
import app.enrolment.model.ValidationEvent;
import app.enrolment.session.AnswerEntry;
import app.survey.app.BaseApplication;
import app.survey.app.util.AppHub;

import com.jaldevio.studyserver.StudyServer;
import com.study.diary.data.query.Operator;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session of a daily diary run, driven as the run's screen drives it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnairePresenterTest {
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";
    private static final String TEMPERATURE = "6ff36028-95ee-4086-9316-1f380c16f9de";
    private static final String NO_TEMPERATURE = "75a2322b-8675-407c-838e-3dd93ee9f511";
    private static final String REDNESS = "fb9d30fc-9725-4712-ba47-7acd8c4878d3";

    private final Context context = RuntimeEnvironment.getApplication();
    private StudyServer server;
    private RunScreen screen;

    @Before
    public void setUp() throws Exception {
        server = StudyServer.start();
        System.setProperty("ediary.baseUrl", server.url());
        StudyFixture.enrolWithJourney(context);
        screen = new RunScreen(DIARY);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ediary.baseUrl");
    }

    private QuestionnairePresenter start() {
        QuestionnairePresenter session = new QuestionnairePresenter(context, "q-diary", screen, null, "1.0", null);
        session.start();
        return session;
    }

    private static void answer(QuestionnairePresenter session, String questionId, String value) {
        for (AnswerEntry entry : session.getAnswers()) {
            if (entry.getGlobalQuestionId().equals(questionId)) {
                entry.answer.answer = value;
            }
        }
    }

    private CompletedSession stored(String id) {
        return BaseApplication.getDataStore(context).findFirst(QueryBuilder.of(CompletedSession.class).where("SessionId", id));
    }

    @Test
    public void startStoresANewSessionAndShowsTheFirstPage() {
        QuestionnairePresenter session = start();

        CompletedSession saved = stored(session.session.id);
        assertEquals(DIARY, saved.diaryId);
        assertEquals("subject-10905001", saved.subjectId);
        assertEquals(session.getAnswers().size(), saved.answers.size());
        assertEquals(6, screen.pageCount);
        assertEquals("cb481aa8-4577-46b5-9057-0ad2879a6e6f", screen.pageId());
    }

    @Test
    public void requiredAnswersLeftEmptyKeepThePage() {
        QuestionnairePresenter session = start();

        session.complete();

        assertEquals(2, screen.errors.size());
        assertEquals(NO_TEMPERATURE, screen.errors.get(0).questionId);
        assertEquals("GENERIC", screen.errors.get(1).code);
        assertEquals(0, screen.position);
    }

    @Test
    public void numbersOutsideTheirLimitsAreErrors() {
        QuestionnairePresenter session = start();
        answer(session, NO_TEMPERATURE, "0");

        answer(session, TEMPERATURE, "45");
        session.complete();
        answer(session, TEMPERATURE, "warm");
        session.complete();

        assertEquals("MAX_EXCEEDED", screen.errors.get(0).code);
        assertEquals("INVALID_ANSWER", screen.errors.get(1).code);
    }

    @Test
    public void pagesWhoseRulesDoNotHoldAreSkipped() {
        QuestionnairePresenter session = start();
        answer(session, NO_TEMPERATURE, "0");
        answer(session, TEMPERATURE, "37.0");
        session.complete();
        answer(session, REDNESS, "1");

        session.complete();

        // No fever, no redness left and no reaction: the follow-up, fever, medicine and hospital
        // pages are skipped and the review follows the injection-site page.
        assertEquals(2, screen.pages.size());
        assertEquals(3, screen.position);
        assertTrue(session.reviewable);
    }

    @Test
    public void aReactionLeadsThroughItsFollowUpPages() {
        QuestionnairePresenter session = start();
        answer(session, NO_TEMPERATURE, "0");
        answer(session, TEMPERATURE, "38.5");
        session.complete();
        answer(session, REDNESS, "3");
        session.complete();
        List<String> shown = new ArrayList<>();
        shown.add(screen.pageId());
        for (String id : new String[]{"a8724817-7a0b-4f53-a187-8f2840a7b589", "69f4444b-bad5-4fb4-8dc1-af70d812b65d"}) {
            answer(session, id, "0");
        }
        while (screen.position < screen.pages.size()) {
            session.complete();
            if (screen.position < screen.pages.size()) {
                shown.add(screen.pageId());
            }
            answer(session, "b4f95768-3c90-4cd4-83c0-21e7a4fe6d8f", "1");
        }

        assertEquals(List.of("149e4fa8-8fed-4c15-b255-9e5b602d27f2", "4e7d0c02-5982-4233-afc4-5bb71be9baa1",
                "34684636-044b-4c00-b14e-2ae32577b683", "9e8b4727-64d5-4b99-bb36-fd923195dad7"), shown);
    }

    @Test
    public void anUnfinishedSessionIsResumedAtItsPage() {
        QuestionnairePresenter first = start();
        answer(first, NO_TEMPERATURE, "0");
        answer(first, TEMPERATURE, "37.2");
        first.complete();

        screen = new RunScreen(DIARY);
        QuestionnairePresenter again = start();

        assertEquals(first.session.id, again.session.id);
        assertEquals(1, again.currentIndex);
        assertEquals("0dc791b5-822b-4bca-9d68-c88f3b0ef3d7", screen.pageId());
        assertEquals("37.2", app.questionnaire.util.QuestionnaireAnswersKt.getAnswer(again.getAnswers(), TEMPERATURE));
    }

    @Test
    public void completingOnTheReviewSubmitsAndAnnouncesTheEnd() {
        TestObserver<ValidationEvent> events = AppHub.instance.bus.on(ValidationEvent.class).test();
        QuestionnairePresenter session = start();
        answer(session, NO_TEMPERATURE, "0");
        answer(session, TEMPERATURE, "36.8");
        session.complete();
        answer(session, REDNESS, "1");
        session.complete();

        session.complete();

        assertTrue(screen.submitted);
        assertTrue(screen.finished);
        events.assertValue(event -> event.questionnaireId.equals("q-diary"));
        assertEquals(1, stored(session.session.id).currentPage);
    }

    @Test
    public void aQuestionnaireWithoutPagesCannotStart() {
        QuestionnairePresenter session = new QuestionnairePresenter(context, "q-unknown", screen, null, "1.0", null);
        try {
            session.start();
        } catch (IllegalStateException expected) {
            assertNull(session.session);
            return;
        }
        throw new AssertionError("started");
    }

    @Test
    public void conditionsCompareNumbersAsNumbersAndTextAsText() {
        QuestionnairePresenter session = start();
        AnswerEntry temperature = session.getAnswers().get(5);
        answer(session, TEMPERATURE, "38.5");

        assertTrue(session.checkCondition(temperature, null, Operator.GREATER_THAN, "38", false, null));
        assertTrue(!session.checkCondition(temperature, null, Operator.LESS_THAN_OR_EQUAL, "38", false, null));
        assertTrue(session.checkCondition(temperature, null, Operator.EQUAL, "FEVER", true, "fever"));
    }
}
