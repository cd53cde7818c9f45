package app.questionnaire;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.client.sdk.ui.questionnaire.question.review.ReviewItemViewModel;

import com.jaldevio.sdk.baselineapp.questionnaires.RunDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.TestApp;

/** The review of a daily diary run. */
// A tall screen, so that every question of a page is laid out.
@Config(qualifiers = "w400dp-h1600dp")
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
    public void reviewListsTheQuestionsOfTheShownPagesThatTheirRulesShow() {
        RunDriver run = new RunDriver(context, "q-diary", "eade8455-420e-4a33-931d-38ff280c4e82");
        run.answer("b74505c5-4b1c-4c21-97f9-20cf7a922d76", "2");
        run.answer("6ff36028-95ee-4086-9316-1f380c16f9de", "38.5");
        run.next();
        run.answer("fb9d30fc-9725-4712-ba47-7acd8c4878d3", "1");
        run.next();
        // The fever page's only question is left unanswered.
        run.next();
        run.answer("69f4444b-bad5-4fb4-8dc1-af70d812b65d", "0");
        run.next();
        run.answer("b4f95768-3c90-4cd4-83c0-21e7a4fe6d8f", "0");
        run.next();

        QuestionnaireReviewPresenter review = (QuestionnaireReviewPresenter)
                ((QuestionnaireReviewFragment) run.activity.presenter).viewModel;
        List<String> listed = new ArrayList<>();
        for (ReviewItemViewModel item : review.adapter.toList()) {
            listed.add(item.question.getGlobalQuestionId());
        }
        // Left out: the headings and the two questions their rules hide. The unanswered temperature
        // tick box, redness tick box and fever page question are listed.
        assertEquals(List.of("75a2322b-8675-407c-838e-3dd93ee9f511", "b74505c5-4b1c-4c21-97f9-20cf7a922d76",
                "6ff36028-95ee-4086-9316-1f380c16f9de", "a8724817-7a0b-4f53-a187-8f2840a7b589",
                "fb9d30fc-9725-4712-ba47-7acd8c4878d3", "9fe2757a-828d-43fe-9179-9d10bbbdb1da",
                "69f4444b-bad5-4fb4-8dc1-af70d812b65d", "b4f95768-3c90-4cd4-83c0-21e7a4fe6d8f"), listed);
        assertEquals("Under the arm", review.adapter.get(1).answerText);
        assertEquals("No", review.adapter.get(6).answerText);
    }
}
