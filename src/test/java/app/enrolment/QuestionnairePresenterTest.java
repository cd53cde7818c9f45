package app.enrolment;

import static app.enrolment.RunScreen.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.client.sdk.data.enrolment.model.QuestionType;
import app.enrolment.session.AnswerEntry;

import com.study.diary.data.query.Operator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestApp;

/** The session of a daily diary run, driven as the run's screen drives it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnairePresenterTest {
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";
    private static final String TEMPERATURE = "6ff36028-95ee-4086-9316-1f380c16f9de";
    private static final String METHOD = "b74505c5-4b1c-4c21-97f9-20cf7a922d76";
    private static final String REDNESS = "fb9d30fc-9725-4712-ba47-7acd8c4878d3";

    @Rule
    public final TestApp testApp = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();
    private RunScreen screen;

    @Before
    public void setUp() {
        TestApp.enrolWithJourney();
        screen = new RunScreen(DIARY);
    }

    private QuestionnairePresenter start() {
        QuestionnairePresenter session = new QuestionnairePresenter(context, "q-diary", screen, null, "1.0", null);
        session.start();
        return session;
    }

    @Test
    public void numbersOutsideTheirLimitsAreErrors() {
        QuestionnairePresenter session = start();
        answer(session, METHOD, "1");

        answer(session, TEMPERATURE, "45");
        session.complete();
        answer(session, TEMPERATURE, "warm");
        session.complete();

        assertEquals("MAX_EXCEEDED", screen.errors.get(0).code);
        assertEquals("INVALID_ANSWER", screen.errors.get(1).code);
    }

    @Test
    public void aReactionLeadsThroughItsFollowUpPages() {
        QuestionnairePresenter session = start();
        answer(session, METHOD, "2");
        answer(session, TEMPERATURE, "38.5");
        answer(session, REDNESS, "3");
        answer(session, "3f6c2a0e-5d1b-4c8e-9a47-2b8e6f1d0c93", "4");
        answer(session, "69f4444b-bad5-4fb4-8dc1-af70d812b65d", "0");
        answer(session, "b4f95768-3c90-4cd4-83c0-21e7a4fe6d8f", "1");
        session.complete();
        List<String> shown = new ArrayList<>();
        while (screen.position < screen.pages.size()) {
            session.complete();
            if (screen.position < screen.pages.size()) {
                shown.add(screen.pageId());
            }
        }

        assertEquals(List.of("149e4fa8-8fed-4c15-b255-9e5b602d27f2", "4e7d0c02-5982-4233-afc4-5bb71be9baa1",
                "34684636-044b-4c00-b14e-2ae32577b683", "9e8b4727-64d5-4b99-bb36-fd923195dad7"), shown);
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
        answer(session, METHOD, "2");
        answer(session, TEMPERATURE, "38.5");

        assertTrue(session.checkCondition(temperature, QuestionType.NUMERIC, Operator.GREATER_THAN, "9", false, null));
        assertTrue(!session.checkCondition(temperature, QuestionType.NUMERIC, Operator.LESS_THAN_OR_EQUAL, "38", false, null));
        assertTrue(session.checkCondition(temperature, QuestionType.UNKNOWN, Operator.LESS_THAN_OR_EQUAL, "9", false, null));
        assertTrue(session.checkCondition(temperature, QuestionType.UNKNOWN, Operator.EQUAL, "FEVER", true, "fever"));
    }
}
