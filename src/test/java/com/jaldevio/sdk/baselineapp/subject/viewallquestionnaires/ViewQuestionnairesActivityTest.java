/*
 * Tests the all-questionnaires list after enrolment. open() sets up the screen and waits until the
 * list shows the expected number of rows, each with a value filled in. Clicking the diary starts
 * QuestionnaireActivity with the diary's id. After an adverse event run records Headache, clicking
 * the adverse event row shows a picker listing that event and "Add new"; picking it starts a run
 * that the test completes to close the event, and the stored event then has today's end date.
 */
package com.jaldevio.sdk.baselineapp.subject.viewallquestionnaires;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.baselineapp.questionnaires.QuestionnaireActivity;
import com.jaldevio.sdk.baselineapp.questionnaires.RunDriver;
import com.jaldevio.sdk.baselineapp.san10905.sanRepository.model.AdverseEventDBModel;
import com.jaldevio.sdk.san10905.R;

import app.questionnaire.list.QuestionnaireListTest;
import app.records.model.RealmRepository;

import io.realm.Realm;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.TestApp;

/** The all-questionnaires screen opens the questionnaire of a row with that questionnaire's context. */
// A tall screen, so that every question of a run's page is laid out.
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewQuestionnairesActivityTest {
    /**
     * Global id of the adverse event questionnaire, passed to RunDriver with its local id.
     */
    private static final String ADVERSE = "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d";
    /**
     * Today's date at 09:00 in yyyy-MM-dd HH:mm:ss form, given as a date-time answer.
     */
    private static final String TODAY = LocalDate.now().toString("yyyy-MM-dd") + " 09:00:00";

    @Rule
    public final TestApp testApp = new TestApp();
    private ViewQuestionnairesActivity activity;
    private RecyclerView list;

    private void open(int rows) throws InterruptedException {
        activity = Robolectric.buildActivity(ViewQuestionnairesActivity.class).setup().get();
        list = activity.findViewById(R.id.questionnaireList);
        // Waits until the row count equals rows and no row has an empty value, so clicks find
        // loaded rows.
        TestApp.waitFor(() -> QuestionnaireListTest.rows(list).size() == rows
                && !QuestionnaireListTest.rows(list).containsValue(""));
    }

    @Test
    public void theDiaryOpensWithNoSessionStored() throws Exception {
        TestApp.storeStudy();
        // Moves the first dose by -2 before enrolment; in this setup the list shows five rows.
        testApp.moveFirstDose(-2);
        TestApp.enrolWithJourney();
        open(5);

        QuestionnaireListTest.click(list, "Daily Diary");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the local questionnaire id.
        assertEquals("q-diary", started.getStringExtra("QUESTIONNAIRE_ID"));
    }

    @Test
    public void aSecondAdverseEventCanPickTheFirstToCloseIt() throws Exception {
        TestApp.storeStudy();
        TestApp.enrolWithJourney();
        // The first run records an adverse event whose name answer is Headache, which the picker
        // later lists.
        new RunDriver(TestApp.context(), "q-adverse", ADVERSE).complete("8b42576e-7bc7-467f-8b63-bb6fc565edf7", "1",
                "26ac7150-0815-4c8c-8214-d54ebd0afa2d", "1", "8546883c-a23f-4af2-9033-f37d2d9757e4", "Headache",
                "16e08355-c469-4da6-97c1-9dd5980bda3e", "2", "9d1e332e-129b-440a-b4d6-d727b08211d9", TODAY);
        open(3);
        TestApp.screenshot(activity.getWindow().getDecorView(), "view-questionnaires");

        QuestionnaireListTest.click(list, "Adverse Event");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select an adverse event", shadowOf(picker).getTitle().toString());
        // The picker lists the recorded events first, followed by the "Add new" entry.
        assertEquals(List.of("Headache", "Add new"), List.of(shadowOf(picker).getItems()[0].toString(),
                shadowOf(picker).getItems()[1].toString()));
        shadowOf(picker).clickOnItem(0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("q-adverse", started.getStringExtra("QUESTIONNAIRE_ID"));
        // Runs the questionnaire that the picked event started, so its context comes from the
        // list's intent.
        RunDriver close = new RunDriver(started);
        // the picked event counts as reported: the start page's questions are all hidden
        assertEquals("b1594ceb-1735-46de-a32d-960ec7465fa0", close.pageId());
        // Answers "0" to the same question the first run answered "1", and gives today's date-time
        // to a further question; this closes the event.
        close.complete("26ac7150-0815-4c8c-8214-d54ebd0afa2d", "0", "b1636e44-5d72-4644-a206-441e3a59ec7c", TODAY);
        // Once closed, the event is no longer among the adverse events the repository returns.
        assertTrue(RealmRepository.instance.getAdverseEvents().isEmpty());
        try (Realm realm = RealmRepository.instance.getRealm()) {
            AdverseEventDBModel closed = realm.where(AdverseEventDBModel.class).findAll().get(0);
            assertEquals("Headache", closed.getName());
            // The end date is stored as today's ISO date string, with no time part.
            assertEquals(LocalDate.now().toString(), closed.getEndDate());
        }
    }
}
