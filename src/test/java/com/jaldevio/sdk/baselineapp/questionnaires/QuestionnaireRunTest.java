/*
 * Runs the daily diary and the training questionnaire through QuestionnaireActivity with
 * RunDriver. Each test types into question rows or ticks options, idles, then moves page by page.
 * It checks the position, page ids, shown errors, dialogs and stored answers. Page rules leave out
 * follow-up pages, range and unit rules raise errors, and a severe grade raises a warning dialog.
 * Unfinished sessions resume from the store, and back before training is complete restarts the
 * app. Tests share the constants for question text and ids.
 */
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
import java.util.ArrayList;
import java.util.List;

import com.jaldevio.sdk.san10905.R;

import app.data.model.CompletedSession;
import app.data.model.DiaryAnswer;
import app.diary.DiaryFactory;
import app.questionnaire.question.datetime.DateTimeViewModel;
import app.data.query.QueryBuilder;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;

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
    private static final String TRAINING = "ad908108-3513-4d5c-835c-46412a31b447";
    /**
     * The id a temperature answer carries as its target when its unit is Celsius.
     */
    private static final String CELSIUS = "320a945f-5a8f-46dd-8620-afbae24edca0";
    private static final String PRACTICE_TEMPERATURE = "What is your temperature now?";
    private static final String TEMPERATURE_TEXT = "What was your highest temperature today?";
    private static final String METHOD_TEXT = "How did you take your temperature?";
    private static final String REDNESS_TEXT = "How bad was the redness, from 1 (none) to 4 (severe)?";

    @Rule
    public final TestApp testApp = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.enrolWithJourney();
    }

    /**
     * Idling after the text change lets validation and page rules react before the next step.
     */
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
        // Null means no visible error; a hidden error view with stale text counts as none.
        return error.isShown() ? error.getText().toString() : null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDiaryIsAnsweredPageByPageSkippingPagesItsRulesLeaveOut() throws IOException {
        RunDriver run = new RunDriver(context, "q-diary", DIARY);
        assertNotNull(run.row(TEMPERATURE_TEXT));
        // The diary date question is hidden and answered with the diary's date.
        assertNull(run.row("Diary date"));
        // The hidden date question holds the diary's date in the "dd MMM yyyy" form.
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
        assertTrue(run.run().onReviewScreen.get());
        assertEquals("Submit", run.nextLabel());
        TestApp.screenshot(run.activity.getWindow().getDecorView(), "questionnaire-diary-review");
        // Back from the review shows the end page, whose button opens the review again.
        run.activity.findViewById(R.id.backButton).performClick();
        RunDriver.idle();
        assertEquals("Review", run.nextLabel());
        assertNotNull(run.view(context.getString(R.string.questionnaire_final_page_content_review,
                context.getString(R.string.Assessment))));
        // The typed temperature is already saved on the stored session, before submission.
        CompletedSession session = BaseApplication.getDataStore(context).findFirst(
                QueryBuilder.of(CompletedSession.class).where("SessionId", run.session().session.id));
        assertEquals("37.1", app.questionnaire.util.QuestionnaireAnswersKt.getQuestionAnswer(session.answers,
                "6ff36028-95ee-4086-9316-1f380c16f9de"));
    }

    @Test
    public void aRequiredAnswerLeftEmptyShowsItsErrorAndKeepsThePage() {
        RunDriver run = new RunDriver(context, "q-diary", DIARY);

        // Moving on with nothing answered keeps page 0 and shows the number error, which typing a
        // value clears.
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

        // Grade 4 raises the severe_reaction warning. The negative button stays on page 1, and the
        // positive one moves on to a follow-up page.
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
        // Destroying the screen leaves the session unfinished in the store for the next driver.
        first.controller.pause().stop().destroy();

        RunDriver again = new RunDriver(context, "q-diary", DIARY);

        // The same session comes back on page 1, where it was left, with its temperature.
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

        // A recreated activity must find its session again by id and return to the same page
        // index.
        run.controller.recreate();
        RunDriver.idle();

        QuestionnaireActivity recreated = run.controller.get();
        assertEquals(sessionId, recreated.getDataManager().session.id);
        assertEquals(1, ((app.questionnaire.QuestionnaireFragment) recreated.viewModel).currentPageIndex.get());
    }

    @Test
    public void backBeforeTrainingIsCompleteRestartsTheApp() {
        RunDriver run = new RunDriver(context, "q-diary", DIARY);

        // Before training is complete, back finishes the screen and starts the launcher instead of
        // returning.
        run.activity.onBackPressed();

        assertTrue(run.activity.isFinishing());
        assertEquals("com.jaldevio.sdk.baselineapp.InstanceActivity",
                shadowOf(run.activity).getNextStartedActivity().getComponent().getClassName());
        // commit() writes synchronously, so the next driver already sees the training as complete.
        context.getSharedPreferences("com.jaldevio.sdk.baselineapp", Context.MODE_PRIVATE).edit()
                .putBoolean("TRAINING_COMPLETE", true).commit();
        RunDriver trained = new RunDriver(context, "q-diary", DIARY);
        trained.activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(trained.activity).getResultCode());
        assertFalse(shadowOf(trained.activity).getNextStartedActivity() != null);
    }

    @Test
    public void numbersPastTheirLimitsAreErrors() {
        RunDriver run = new RunDriver(context, "q-diary", DIARY);
        tick(run, "In the ear");
        type(run, TEMPERATURE_TEXT, "37");
        run.next();

        // 0 is below the minimum of 1; the non-number "warm" gives the generic message, and both
        // keep page 1.
        type(run, REDNESS_TEXT, "0");
        run.next();
        assertEquals("The number must not be less than 1.", error(run, REDNESS_TEXT));
        run.answer("fb9d30fc-9725-4712-ba47-7acd8c4878d3", "warm");
        run.next();
        assertEquals("Please enter a valid number.", error(run, REDNESS_TEXT));
        assertEquals(1, run.position());
    }

    @Test
    public void aReactionLeadsThroughItsFollowUpPages() {
        RunDriver run = new RunDriver(context, "q-diary", DIARY);
        String[] answers = {"b74505c5-4b1c-4c21-97f9-20cf7a922d76", "2", "6ff36028-95ee-4086-9316-1f380c16f9de", "38.5",
                "fb9d30fc-9725-4712-ba47-7acd8c4878d3", "3", "3f6c2a0e-5d1b-4c8e-9a47-2b8e6f1d0c93", "4",
                "69f4444b-bad5-4fb4-8dc1-af70d812b65d", "0", "b4f95768-3c90-4cd4-83c0-21e7a4fe6d8f", "1"};
        List<String> shown = new ArrayList<>();
        // Records each page, answers whichever listed questions it shows, and moves on. The cap of
        // ten pages ends the loop if review is never reached.
        while (!run.run().onReviewScreen.get() && shown.size() < 10) {
            shown.add(run.pageId());
            for (int i = 0; i < answers.length; i += 2) {
                // question() gives null for a question not on the current page, so only present
                // ones are answered.
                if (run.question(answers[i]) != null) {
                    run.answer(answers[i], answers[i + 1]);
                }
            }
            run.next();
        }

        assertEquals(List.of("cb481aa8-4577-46b5-9057-0ad2879a6e6f", "0dc791b5-822b-4bca-9d68-c88f3b0ef3d7",
                "149e4fa8-8fed-4c15-b255-9e5b602d27f2", "4e7d0c02-5982-4233-afc4-5bb71be9baa1",
                "34684636-044b-4c00-b14e-2ae32577b683", "9e8b4727-64d5-4b99-bb36-fd923195dad7"), shown);
    }

    /** The training's measurements page, its last. */
    private RunDriver trainingMeasurements() {
        RunDriver run = new RunDriver(context, "q-training", TRAINING);
        // Four moves from the start reach index 4, the last page, since the earlier pages need no
        // answers.
        for (int page = 0; page < 4; page++) {
            run.next();
        }
        return run;
    }

    @Test
    public void aMeasurementIsKeptThroughPagingBackAndSubmittedWithItsUnit() throws InterruptedException {
        RunDriver run = trainingMeasurements();
        type(run, PRACTICE_TEMPERATURE, "36.8");
        // Back then next returns to the same page, where the typed value must still be shown.
        run.activity.findViewById(R.id.backButton).performClick();
        run.next();

        assertEquals("36.8", ((EditText) run.row(PRACTICE_TEMPERATURE).findViewById(R.id.answer)).getText().toString());
        CompletedSession session = run.complete();
        DiaryAnswer answer = session.answers.stream()
                .filter(given -> given.questionId.equals("bcb32424-00b7-4106-b077-158add1a08e5")).findFirst().get();
        assertEquals("36.8", answer.answer);
        // No unit was picked, yet the answer carries CELSIUS as its target.
        assertEquals(CELSIUS, answer.targetId);
        TestApp.waitFor(() -> BaseApplication.getDataStore(context).<CompletedSession>findFirst(
                QueryBuilder.of(CompletedSession.class).where("SessionId", session.id)).timestamp > 0);
    }

    @Test
    public void aMeasurementPastItsUnitsRangeOrWithoutAUnitIsAnError() {
        RunDriver run = trainingMeasurements();
        // 51.5 is above the 42.0 limit; the thumb width has a number but no unit.
        type(run, PRACTICE_TEMPERATURE, "51.5");
        type(run, "How wide is your thumb?", "20");

        run.next();

        assertEquals(4, run.position());
        assertEquals("The number must not be more than 42.0.", error(run, PRACTICE_TEMPERATURE));
        assertEquals("Please choose a unit.", error(run, "How wide is your thumb?"));
    }

    @Test
    public void aDateTimeAnsweredWithTheDateAloneIsAnError() {
        RunDriver run = new RunDriver(context, "q-training", TRAINING);
        for (int page = 0; page < 3; page++) {
            run.next();
        }
        ((DateTimeViewModel) run.question("25a25bfd-30db-4833-b314-231b7e46f7f6")).onDateSet(null, 2024, 0, 15);

        run.next();

        assertEquals(3, run.position());
        assertEquals("Please enter both the date and the time.",
                ((TextView) run.row("When did you last see your doctor?").findViewById(R.id.tvError)).getText().toString());
    }

    @Test
    public void aFahrenheitSubjectAnswersTheDiaryTemperatureInFahrenheit() {
        // The enrolment is replaced by one with the en-US locale, and the diary intent is built
        // directly for it.
        BaseApplication.getDataStore(context).delete(BaseRepository.getEnrolment(context), null);
        TestApp.storeJourney(TestApp.enrol("subject-10905001", "en-US"));
        RunDriver run = new RunDriver(QuestionnaireActivity.createIntent(context, "q-diary", true, true,
                DiaryFactory.createDiaryForId(context, DIARY)));
        tick(run, "In the ear");
        // In Fahrenheit 103.5 raises the severe warning. 101.3 is accepted, and after a redness of
        // 1 the run reaches the page the Celsius reaction run reached after 38.5.
        type(run, TEMPERATURE_TEXT, "103.5");

        run.next();
        assertEquals(context.getString(R.string.severe_reaction),
                ((TextView) run.dialog().findViewById(android.R.id.message)).getText().toString());
        run.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        type(run, TEMPERATURE_TEXT, "101.3");
        run.next();
        type(run, "How bad was the redness, from 1 (none) to 4 (severe)?", "1");
        run.next();

        assertEquals("4e7d0c02-5982-4233-afc4-5bb71be9baa1", run.pageId());
    }
}
