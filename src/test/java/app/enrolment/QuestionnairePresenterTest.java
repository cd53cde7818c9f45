/*
 * Drives QuestionnairePresenter against a RunScreen after TestApp enrols a subject with a journey.
 * It checks that start refuses a questionnaire without pages. It also checks that checkCondition
 * compares an answer as a number or as text, depending on the question type it is given. The start
 * helper builds a q-diary session and starts it before any answers are read or set.
 */
package app.enrolment;

import static app.enrolment.RunScreen.answer;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.client.sdk.data.enrolment.model.QuestionType;
import app.enrolment.session.AnswerEntry;

import com.study.diary.data.query.Operator;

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
    /**
     * Ids of the diary questionnaire and of the two diary questions the condition test answers.
     */
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";
    private static final String TEMPERATURE = "6ff36028-95ee-4086-9316-1f380c16f9de";
    private static final String METHOD = "b74505c5-4b1c-4c21-97f9-20cf7a922d76";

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
        // Returns an already started session, which is the state getAnswers is read from.
        QuestionnairePresenter session = new QuestionnairePresenter(context, "q-diary", screen, null, "1.0", null);
        session.start();
        return session;
    }

    @Test
    public void aQuestionnaireWithoutPagesCannotStart() {
        QuestionnairePresenter session = new QuestionnairePresenter(context, "q-unknown", screen, null, "1.0", null);
        // start must throw IllegalStateException and leave session null; if it returns, the test
        // fails with "started".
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
        // Index 5 of the started answers is the entry the conditions are checked on. METHOD is
        // answered first, then TEMPERATURE is set to 38.5.
        AnswerEntry temperature = session.getAnswers().get(5);
        answer(session, METHOD, "2");
        answer(session, TEMPERATURE, "38.5");

        // As NUMERIC, 38.5 > 9 holds and 38.5 <= 38 fails. As UNKNOWN, "38.5" <= "9" holds because
        // text comparison puts '3' before '9'. The last call passes true with "fever" and is
        // expected to hold for EQUAL against "FEVER".
        assertTrue(session.checkCondition(temperature, QuestionType.NUMERIC, Operator.GREATER_THAN, "9", false, null));
        assertTrue(!session.checkCondition(temperature, QuestionType.NUMERIC, Operator.LESS_THAN_OR_EQUAL, "38", false, null));
        assertTrue(session.checkCondition(temperature, QuestionType.UNKNOWN, Operator.LESS_THAN_OR_EQUAL, "9", false, null));
        assertTrue(session.checkCondition(temperature, QuestionType.UNKNOWN, Operator.EQUAL, "FEVER", true, "fever"));
    }
}
