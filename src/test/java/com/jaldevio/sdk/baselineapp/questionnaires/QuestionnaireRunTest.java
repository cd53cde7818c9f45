package com.jaldevio.sdk.baselineapp.questionnaires;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import com.jaldevio.sdk.san10905.R;

import app.data.model.CompletedSession;
import app.data.query.QueryBuilder;
import app.survey.app.BaseApplication;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testing.TestApp;

import static app.questionnaire.util.QuestionnaireAnswersKt.getAnswer;

/** A daily diary run through QuestionnaireActivity on the study of the server stand-in. */
// A tall screen, so that every question of a page is laid out.
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireRunTest {
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";
    private static final String TEMPERATURE_TEXT = "What was your highest temperature today?";
    private static final String METHOD_TEXT = "How did you take your temperature?";

    @Rule
    public final TestApp testApp = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.enrolWithJourney();
    }

    private static void type(RunDriver run, String question, String value) {
        ((EditText) run.row(question).findViewById(R.id.answer)).setText(value);
        RunDriver.idle();
    }

    /** Ticks the box of a question that has one option, such as "I could not take my temperature". */
    private static void tick(RunDriver run, String option) {
        run.view(option).performClick();
        RunDriver.idle();
    }

    private static String error(RunDriver run, String question) {
        TextView error = run.row(question).findViewById(R.id.errorText);
        return error.isShown() ? error.getText().toString() : null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDiaryIsAnsweredPageByPageSkippingPagesItsRulesLeaveOut() throws IOException {
        RunDriver run = new RunDriver(context, "q-diary", DIARY);
        assertNotNull(run.row(TEMPERATURE_TEXT));
        // The diary date question is hidden and answered with the diary's date.
        assertNull(run.row("Diary date"));
        assertEquals(LocalDate.now().toString("dd MMM yyyy"),
                getAnswer(run.session().getAnswers(), "8199bbec-10fe-41ff-8feb-8011fa2626eb"));

        tick(run, "Under the arm");
        type(run, TEMPERATURE_TEXT, "37.1");
        TestApp.screenshot(run.activity.getWindow().getDecorView(), "questionnaire-diary-page");
        run.next();
        assertEquals("0dc791b5-822b-4bca-9d68-c88f3b0ef3d7", run.pageId());
        type(run, "How bad was the redness, from 1 (none) to 4 (severe)?", "1");
        run.next();

        // No fever, no redness and no reaction: the redness, fever, medicine and hospital pages
        // are left out.
        assertEquals(2, run.run().pagerAdapter.pages.size());
        assertTrue(run.run().onReviewScreen.b);
        assertEquals("Submit", run.nextLabel());
        TestApp.screenshot(run.activity.getWindow().getDecorView(), "questionnaire-diary-review");
        // Back from the review shows the end page, whose button opens the review again.
        run.activity.findViewById(R.id.backButton).performClick();
        RunDriver.idle();
        assertEquals("Review", run.nextLabel());
        assertNotNull(run.view(context.getString(R.string.questionnaire_final_page_content_review,
                context.getString(R.string.Assessment))));
        CompletedSession session = BaseApplication.getDataStore(context).findFirst(
                QueryBuilder.of(CompletedSession.class).where("SessionId", run.session().session.id));
        assertEquals("37.1", app.questionnaire.util.QuestionnaireAnswersKt.getQuestionAnswer(session.answers,
                "6ff36028-95ee-4086-9316-1f380c16f9de"));
    }

    @Test
    public void aRequiredAnswerLeftEmptyShowsItsErrorAndKeepsThePage() {
        RunDriver run = new RunDriver(context, "q-diary", DIARY);

        run.next();

        assertEquals(0, run.position());
        assertEquals(context.getString(R.string.questionnaire_generic_number_error), error(run, TEMPERATURE_TEXT));
        type(run, TEMPERATURE_TEXT, "37");
        assertNull(error(run, TEMPERATURE_TEXT));
    }

    @Test
    public void aSevereGradeRaisesTheSoftCheckWarning() {
        RunDriver run = new RunDriver(context, "q-diary", DIARY);
        // Without a temperature the method question is hidden and the temperature is no longer required.
        tick(run, "I could not take my temperature");
        assertNull(run.row(METHOD_TEXT));
        run.next();
        type(run, "How bad was the redness, from 1 (none) to 4 (severe)?", "4");

        run.next();
        assertTrue(run.dialog().isShowing());
        assertEquals(context.getString(R.string.severe_reaction),
                ((TextView) run.dialog().findViewById(android.R.id.message)).getText().toString());
        run.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        RunDriver.idle();
        assertEquals(1, run.position());

        run.next();
        run.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RunDriver.idle();
        assertEquals("149e4fa8-8fed-4c15-b255-9e5b602d27f2", run.pageId());
    }

    @Test
    public void aSessionLeftUnfinishedIsResumedWithItsAnswers() {
        RunDriver first = new RunDriver(context, "q-diary", DIARY);
        String sessionId = first.session().session.id;
        tick(first, "In the ear");
        type(first, TEMPERATURE_TEXT, "36.9");
        first.next();
        first.controller.pause().stop().destroy();

        RunDriver again = new RunDriver(context, "q-diary", DIARY);

        assertEquals(sessionId, again.session().session.id);
        assertEquals(1, again.position());
        assertEquals("36.9", getAnswer(again.session().getAnswers(), "6ff36028-95ee-4086-9316-1f380c16f9de"));
    }

    @Test
    public void aRecreatedScreenRestoresItsSessionById() {
        RunDriver run = new RunDriver(context, "q-diary", DIARY);
        String sessionId = run.session().session.id;
        tick(run, "I could not take my temperature");
        run.next();

        run.controller.recreate();
        RunDriver.idle();

        QuestionnaireActivity recreated = run.controller.get();
        assertEquals(sessionId, recreated.getDataManager().session.id);
        assertEquals(1, ((app.questionnaire2.QuestionnaireFragment) recreated.viewModel).currentPageIndex.b);
    }

    @Test
    public void backBeforeTrainingIsCompleteRestartsTheApp() {
        RunDriver run = new RunDriver(context, "q-diary", DIARY);

        run.activity.onBackPressed();

        assertTrue(run.activity.isFinishing());
        assertEquals("com.jaldevio.sdk.baselineapp.InstanceActivity",
                shadowOf(run.activity).getNextStartedActivity().getComponent().getClassName());
        context.getSharedPreferences("com.jaldevio.sdk.baselineapp", Context.MODE_PRIVATE).edit()
                .putBoolean("TRAINING_COMPLETE", true).commit();
        RunDriver trained = new RunDriver(context, "q-diary", DIARY);
        trained.activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(trained.activity).getResultCode());
        assertFalse(shadowOf(trained.activity).getNextStartedActivity() != null);
    }
}
