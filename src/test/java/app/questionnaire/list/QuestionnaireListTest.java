/*
 * Runs QuestionnaireListFragment inside a Host activity that records navigation calls instead of
 * opening screens, against the study stored by TestApp. It checks which rows appear with which
 * status, where a tap leads, and the dialogs for rows that cannot open. Each test enrols,
 * sometimes after moving the first dose, then builds Host and waits for the expected rows. The
 * public static rows and click helpers lay out any RecyclerView at a fixed size and read or tap
 * its rows by name.
 */
package app.questionnaire.list;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.questionnaire.util.QuestionnaireAnswersKt.getAnswer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.baselineapp.questionnaires.RunDriver;
import com.jaldevio.sdk.san10905.R;

import app.core.sdk.baseline.ui.list.QuestionnaireListFragment;
import app.data.entity.StartEventRecord;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.data.type.DeleteMode;
import app.ui.base.LocaleActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.TestApp;

/** The all-questionnaires list, fed by the journey of the server stand-in. */
// A tall screen, so that every question of a run's page is laid out.
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionnaireListTest {
    /**
     * Questionnaire ids for the hospital stay and the diary, and the hospital question answered
     * before a run is left.
     */
    private static final String HOSPITAL = "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6";
    public static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";
    /** The diary's "could not take my temperature" and redness grade questions. */
    public static final String NO_TEMPERATURE = "75a2322b-8675-407c-838e-3dd93ee9f511";
    public static final String REDNESS = "fb9d30fc-9725-4712-ba47-7acd8c4878d3";
    private static final String ADMITTED = "6b1750af-c57c-456f-b168-7eaec148a59a";

    @Rule
    public final TestApp testApp = new TestApp();
    /**
     * The app's data store, through which a test reads and deletes start-event records.
     */
    private final DataStore store = TestApp.store();
    private Host host;

    /** Hosts the list as ViewQuestionnairesActivity does, and notes where each row leads. */
    public static class Host extends LocaleActivity implements QuestionnaireNavigator {
        /**
         * Navigation calls in the order made, each as route name and questionnaire id. A test can
         * then assert exactly which route a tap took, or that none did.
         */
        final List<String> opened = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_view_questionnaires);
            setupToolbar(getString(R.string.Assessments), true);
            addFragment(R.id.QuestionnaireListContainer, new QuestionnaireListFragment(), "list");
        }

        @Override
        public void openQuestionnaire(String id) {
            opened.add("openQuestionnaire " + id);
        }

        @Override
        public void openDiary(String questionnaireId, String globalId) {
            // Only the questionnaire id is recorded here; the global id and the other routes'
            // Boolean arguments are dropped.
            opened.add("openDiary " + questionnaireId);
        }

        @Override
        public void openQuestionnaireWithResult(String questionnaireId, Boolean result) {
            opened.add("openQuestionnaireWithResult " + questionnaireId);
        }

        @Override
        public void startQuestionnaire(String id) {
            opened.add("startQuestionnaire " + id);
        }

        @Override
        public void startQuestionnaireWithRecall(String questionnaireId, Boolean activateRecall) {
            opened.add("startQuestionnaireWithRecall " + questionnaireId);
        }
    }

    @Before
    public void setUp() {
        TestApp.storeStudy();
    }

    private RecyclerView list() {
        return host.findViewById(R.id.questionnaireList);
    }

    /** Shown rows, name to status, once rows with every status are there. */
    private Map<String, String> rows(int count) throws InterruptedException {
        // Builds the activity and waits until exactly count rows are laid out and none has an
        // empty status, because rows can show before their status text is filled.
        host = Robolectric.buildActivity(Host.class).setup().get();
        TestApp.waitFor(() -> rows(list()).size() == count && !rows(list()).containsValue(""));
        return rows(list());
    }

    /** The shown rows of a questionnaire list, name to status. */
    public static Map<String, String> rows(RecyclerView list) {
        // Measures and lays out the list by hand at 480 by 1600 pixels so its children exist; only
        // laid-out children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // LinkedHashMap keeps display order; two rows with the same name collapse into one entry,
        // with the later status kept.
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.questionnaireName)).getText().toString(),
                    ((TextView) row.findViewById(R.id.questionnaireStatus)).getText().toString());
        }
        return rows;
    }

    /**
     * Taps the first row whose name matches exactly, then idles the main looper so work posted by
     * the click runs. If no shown row has the name, it throws AssertionError.
     */
    public static void click(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.questionnaireName)).getText().toString().equals(name)) {
                row.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private void click(String name) {
        click(list(), name);
    }

    /**
     * Message of the latest alert dialog; fails when no dialog was shown.
     */
    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void showsEachQuestionnaireWithItsStatusAndOpensAnOpenOne() throws Exception {
        TestApp.enrolWithJourney();

        // With the first dose at its default time, three rows are expected.
        Map<String, String> rows = rows(3);
        TestApp.screenshot(host.getWindow().getDecorView(), "questionnaire-list");

        // The daily diary is left out: the cohort period has begun and nothing is reportable.
        assertEquals(Map.of("Adverse Event", "To do", "Medication", "To do", "Hospital Stay", "To do"), rows);
        // Hospital Stay opens through startQuestionnaire with its questionnaire id.
        click("Hospital Stay");
        assertEquals(List.of("startQuestionnaire q-hospital"), host.opened);
    }

    @Test
    public void aHiddenOneShowsItsDialogAndLeavesTheList() throws Exception {
        TestApp.enrolWithJourney();
        rows(3);
        // The hospital start-event record and its children are deleted after the list is shown, so
        // the row stays on screen but is no longer open.
        StartEventRecord window = store.findFirst(QueryBuilder.of(StartEventRecord.class).where("Id", "w-hospital"));
        store.delete(window, DeleteMode.DELETE_PARENT_WITH_CHILDREN);

        // The tap shows the not-available dialog, opens nothing, and the list is down to two rows.
        click("Hospital Stay");

        assertEquals("This Assessment is not available now.", dialogText());
        assertEquals(2, rows(list()).size());
        assertTrue(host.opened.isEmpty());
    }

    @Test
    public void theDiaryDoneTodayOnlyShowsTheHardCap() throws Exception {
        // Moving the first dose back by 2 lists the diary and a recall row. The diary run is
        // completed before the list is built, and five rows are expected.
        testApp.moveFirstDose(-2);
        TestApp.enrolWithJourney();
        // Answers NO_TEMPERATURE and REDNESS with "1" each and finishes the run.
        new RunDriver(TestApp.context(), "q-diary", DIARY).complete(NO_TEMPERATURE, "1", REDNESS, "1");
        rows(5);

        // Tapping the diary done today shows the already-submitted dialog and opens nothing.
        click("Daily Diary");

        assertEquals("This Assessment has already been submitted.", dialogText());
        assertTrue(host.opened.isEmpty());
    }

    @Test
    public void beforeTheFirstDoseNoAssessmentIsListed() throws Exception {
        // Moving the first dose forward by 1 leaves the list empty. The test waits for emptyText,
        // since rows(int) waits for a row count.
        testApp.moveFirstDose(1);
        TestApp.enrolWithJourney();
        host = Robolectric.buildActivity(Host.class).setup().get();

        TestApp.waitFor(() -> host.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);
        assertTrue(rows(list()).isEmpty());
    }

    @Test
    public void adverseEventAndMedicationOpenThroughTheirOwnRoutes() throws Exception {
        TestApp.enrolWithJourney();
        rows(3);

        click("Adverse Event");
        click("Medication");

        // Adverse Event goes through openQuestionnaireWithResult and Medication through
        // startQuestionnaireWithRecall, in the order tapped.
        assertEquals(List.of("openQuestionnaireWithResult q-adverse", "startQuestionnaireWithRecall q-medication"),
                host.opened);
    }

    @Test
    public void aRunLeftAfterOneAnswerIsInProgressAndResumedWithIt() throws Exception {
        TestApp.enrolWithJourney();
        // Answers ADMITTED, then pauses, stops and destroys the run's controller without
        // finishing, which leaves the session unfinished.
        RunDriver left = new RunDriver(TestApp.context(), "q-hospital", HOSPITAL);
        left.answer(ADMITTED, "1");
        left.controller.pause().stop().destroy();

        assertEquals("In progress", rows(3).get("Hospital Stay"));
        click("Hospital Stay");
        // The tap brings up an alert dialog; its positive button is pressed and the looper idled
        // before navigation is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("startQuestionnaire q-hospital"), host.opened);
        // A new driver for the same questionnaire gets the same session id and the stored answer
        // back.
        RunDriver resumed = new RunDriver(TestApp.context(), "q-hospital", HOSPITAL);
        assertEquals(left.session().session.id, resumed.session().session.id);
        assertEquals("1", getAnswer(resumed.session().getAnswers(), ADMITTED));
    }

    @Test
    public void theDiaryAndARecallRowAreShownBeforeTheCohortPeriod() throws Exception {
        testApp.moveFirstDose(-2);
        TestApp.enrolWithJourney();

        Map<String, String> rows = rows(5);

        assertEquals("To do", rows.get("Daily Diary"));
        assertEquals("To do", rows.get("Recall diary"));
    }

    @Test
    public void withoutAJourneyTheEmptyMessageIsShown() throws Exception {
        // Enrolling without a journey gives nothing to list, so the empty text is shown.
        TestApp.enrol("subject-10905001");
        host = Robolectric.buildActivity(Host.class).setup().get();
        TextView empty = host.findViewById(R.id.emptyText);

        TestApp.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No assessments to show.", empty.getText().toString());
    }
}
