package app.questionnaire.list;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.core.sdk.baseline.ui.list.QuestionnaireListFragment;
import app.data.entity.EventRecord;
import app.data.entity.StartEventRecord;
import app.data.model.CompletedSession;
import app.data.model.DiaryAnswer;
import app.data.query.QueryBuilder;
import app.data.type.DeleteMode;
import app.ui.base.LocaleActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The all-questionnaires list, fed by the journey of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireListTest {
    private static final String ADVERSE = "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d";
    private static final String MEDICATION = "e21b9546-484b-4108-b976-ff7c77380be6";
    private static final String HOSPITAL = "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6";

    private final JourneyFixture fixture = new JourneyFixture();
    private Host host;

    /** Hosts the list as ViewQuestionnairesActivity does, and notes where each row leads. */
    public static class Host extends LocaleActivity implements QuestionnaireNavigator {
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

    @After
    public void tearDown() {
        fixture.stop();
    }

    private RecyclerView list() {
        return host.findViewById(R.id.questionnaireList);
    }

    /** Shown rows, name to status, once rows with every status are there. */
    private Map<String, String> rows(int count) throws InterruptedException {
        host = Robolectric.buildActivity(Host.class).setup().get();
        JourneyFixture.waitFor(() -> shown().size() == count && !shown().containsValue(""));
        return shown();
    }

    private Map<String, String> shown() {
        return JourneyFixture.questionnaireRows(list());
    }

    private void click(String name) {
        JourneyFixture.clickQuestionnaire(list(), name);
    }

    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void showsEachQuestionnaireWithItsStatusAndOpensAnOpenOne() throws Exception {
        fixture.start(true);
        long now = System.currentTimeMillis();
        fixture.session("q-adverse", ADVERSE, now - 5000L, now);
        fixture.session("q-medication", MEDICATION, now - 5000L, 0L);
        CompletedSession draft = fixture.session("q-hospital", HOSPITAL, 0L, 0L);

        Map<String, String> rows = rows(3);

        // The daily diary is left out: the cohort period has begun and nothing is reportable.
        assertEquals("Submitted", rows.get("Adverse Event"));
        assertEquals("Pending", rows.get("Medication"));
        assertEquals("In progress", rows.get("Hospital Stay"));
        click("Hospital Stay");
        assertEquals(List.of("startQuestionnaire q-hospital"), host.opened);
        // The draft held no answers, so the questionnaire starts afresh.
        assertNull(fixture.store.findFirst(QueryBuilder.of(CompletedSession.class).where("SessionId", draft.id)));
    }

    @Test
    public void aHiddenOneShowsItsDialogAndLeavesTheList() throws Exception {
        fixture.start(true);
        rows(3);
        StartEventRecord window = fixture.store.findFirst(QueryBuilder.of(StartEventRecord.class).where("Id", "w-hospital"));
        fixture.store.delete(window, DeleteMode.DELETE_PARENT_WITH_CHILDREN);

        click("Hospital Stay");

        assertEquals("This Assessment is not available now.", dialogText());
        assertEquals(2, shown().size());
        assertTrue(host.opened.isEmpty());
    }

    @Test
    public void aSubmittedOneOnlyShowsTheHardCap() throws Exception {
        fixture.start(true);
        long now = System.currentTimeMillis();
        fixture.session("q-adverse", ADVERSE, now - 5000L, now);
        rows(3);

        click("Adverse Event");

        assertEquals("This Assessment has already been submitted.", dialogText());
        assertTrue(host.opened.isEmpty());
    }

    @Test
    public void adverseEventAndMedicationOpenThroughTheirOwnRoutes() throws Exception {
        fixture.start(true);
        rows(3);

        click("Adverse Event");
        click("Medication");

        assertEquals(List.of("openQuestionnaireWithResult q-adverse", "startQuestionnaireWithRecall q-medication"),
                host.opened);
    }

    @Test
    public void aStartedOneWithAnswersCanBeResumed() throws Exception {
        fixture.start(true);
        CompletedSession draft = fixture.session("q-hospital", HOSPITAL, 0L, 0L);
        draft.answers = List.of(new DiaryAnswer());
        fixture.store.save(draft);
        rows(3);

        click("Hospital Stay");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("startQuestionnaire q-hospital"), host.opened);
        assertNotNull(fixture.store.findFirst(QueryBuilder.of(CompletedSession.class).where("SessionId", draft.id)));
    }

    @Test
    public void theDiaryAndARecallRowAreShownBeforeTheCohortPeriod() throws Exception {
        fixture.start(true);
        EventRecord dose = fixture.event("ev-10905001-dose-1");
        dose.eventTime = new Date(System.currentTimeMillis() - 2 * 86400000L);
        fixture.store.save(dose);

        Map<String, String> rows = rows(5);

        assertEquals("To do", rows.get("Daily Diary"));
        assertEquals("To do", rows.get("Recall diary"));
    }

    @Test
    public void withoutAJourneyTheEmptyMessageIsShown() throws Exception {
        fixture.start(false);
        host = Robolectric.buildActivity(Host.class).setup().get();
        TextView empty = host.findViewById(R.id.emptyText);

        JourneyFixture.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No assessments to show.", empty.getText().toString());
    }
}
