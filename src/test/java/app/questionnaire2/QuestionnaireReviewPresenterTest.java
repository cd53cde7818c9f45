package app.questionnaire2;

import static app.enrolment.RunScreen.answer;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.client.sdk.ui.questionnaire.question.review.ReviewItemViewModel;
import app.enrolment.QuestionnairePresenter;
import app.enrolment.RunScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestApp;

/** The review of a daily diary run. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireReviewPresenterTest {
    @Rule
    public final TestApp testApp = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.enrolWithJourney();
    }

    @Test
    public void reviewListsTheVisibleAnsweredQuestionsOfTheShownPages() {
        RunScreen screen = new RunScreen("eade8455-420e-4a33-931d-38ff280c4e82");
        QuestionnairePresenter session = new QuestionnairePresenter(context, "q-diary", screen, null, "1.0", null);
        session.start();
        // The two always hidden questions carry their forced answers.
        answer(session, "df163cae-fa74-4488-95a8-c3614a22c566", "Celsius");
        answer(session, "8199bbec-10fe-41ff-8feb-8011fa2626eb", "15 Jan 2024");
        answer(session, "b74505c5-4b1c-4c21-97f9-20cf7a922d76", "2");
        answer(session, "6ff36028-95ee-4086-9316-1f380c16f9de", "38.5");
        session.complete();
        answer(session, "fb9d30fc-9725-4712-ba47-7acd8c4878d3", "1");
        session.complete();
        // The fever page's only question is left unanswered.
        session.complete();
        answer(session, "69f4444b-bad5-4fb4-8dc1-af70d812b65d", "0");
        session.complete();
        answer(session, "b4f95768-3c90-4cd4-83c0-21e7a4fe6d8f", "0");
        session.complete();

        QuestionnaireReviewPresenter review = new QuestionnaireReviewPresenter(context, screen.getView(), null);
        review.dataLayer = session;
        review.currentStepId = "en-GB";
        review.loadReviewItems();

        List<String> listed = new ArrayList<>();
        for (ReviewItemViewModel item : review.adapter.toList()) {
            listed.add(item.question.getGlobalQuestionId());
        }
        // Left out: the headings, the two hidden questions, the temperature tick box and the fever
        // page's question, both unanswered.
        assertEquals(List.of("b74505c5-4b1c-4c21-97f9-20cf7a922d76", "6ff36028-95ee-4086-9316-1f380c16f9de", "fb9d30fc-9725-4712-ba47-7acd8c4878d3",
                "69f4444b-bad5-4fb4-8dc1-af70d812b65d", "b4f95768-3c90-4cd4-83c0-21e7a4fe6d8f"), listed);
        assertEquals("Under the arm", review.adapter.get(0).answerText);
        assertEquals("No", review.adapter.get(3).answerText);
    }
}
