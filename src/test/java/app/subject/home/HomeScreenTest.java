/*
 * Tests the home notifications tab for an enrolled subject. It covers what the tab lists, the
 * texts shown when there is nothing to list, and the temperature unit copied from a subject
 * setting. It also covers what tapping a questionnaire row or hiding one does. setUp stores the
 * study and enrols the subject with a journey. show then starts a fresh HomeHostActivity and adds
 * the fragment, so host always refers to the latest one. Most checks wait with waitFor because the
 * presenter's adapters fill asynchronously, and dialog texts come from the latest alert dialog
 * Robolectric recorded.
 */
package app.subject.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.TestApp.texts;
import static testing.TestApp.waitFor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.baselineapp.questionnaires.RunDriver;
import com.jaldevio.sdk.san10905.R;

import app.data.db.DatabaseImpl;
import app.data.entity.EventRecord;
import app.data.entity.Setting;
import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.data.store.DataStore;
import app.questionnaire.list.QuestionnaireListTest;
import app.ui.base.BaseDataBindingFragment;

import java.util.List;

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

import io.reactivex.Flowable;

/** The home tabs of an enrolled subject, filled from the study server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class HomeScreenTest {
    /**
     * The hospital questionnaire's id, passed to RunDriver with the q-hospital key.
     */
    private static final String HOSPITAL = "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6";

    @Rule
    public final TestApp testApp = new TestApp();
    private final DataStore store = TestApp.store();
    private Enrolment subject;
    private HomeHostActivity host;

    @Before
    public void setUp() {
        TestApp.storeStudy();
        subject = TestApp.enrolWithJourney();
    }

    /**
     * commitNow runs the transaction at once, so the fragment's view and viewModel exist when this
     * returns; each call replaces host with a new activity.
     */
    private BaseDataBindingFragment show(BaseDataBindingFragment fragment) {
        host = Robolectric.buildActivity(HomeHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.subject_screen_container, fragment).commitNow();
        return fragment;
    }

    /**
     * Waits until all three adapters have items; tests that expect an empty list call show
     * directly, because this wait would never end for them.
     */
    private HomePresenter showNotifications() throws InterruptedException {
        HomePresenter presenter = (HomePresenter) show(new HomeNotificationsFragment()).viewModel;
        waitFor(() -> presenter.questionnaireAdapter.getItemCount() > 0
                && presenter.notificationAdapter.getItemCount() > 0 && presenter.upcomingAdapter.getItemCount() > 0);
        return presenter;
    }

    /** The shown questionnaire row with this name. */
    private View row(HomePresenter presenter, String name) throws InterruptedException {
        View root = host.findViewById(R.id.questionnaire_list);
        waitFor(() -> texts(root).contains(name));
        RecyclerView list = (RecyclerView) root;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null while no dialog has been shown, so a waitFor comparing against it keeps
        // polling instead of throwing.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void notificationsTabShowsDueQuestionnairesMessagesAndUpcomingVisit() throws Exception {
        showNotifications();

        List<String> shown = texts(host.getWindow().getDecorView());
        // The full list of shown texts is the failure message, so a missing label can be diagnosed
        // from the output.
        assertTrue(shown.toString(), shown.containsAll(List.of("Adverse Event", "Hospital Stay", "To do", "Welcome",
                "Please fill in today's diary.", "Follow-up visit", "YOUR ASSESSMENTS")));
        assertFalse(shown.contains(host.getString(R.string.home_messages_empty)));
        assertFalse(shown.contains(host.getString(R.string.home_visits_empty)));
        // the second message's icon is its badge
        assertTrue(shown.contains("2"));
        TestApp.screenshot(host.getWindow().getDecorView(), "home-notifications");
    }

    /**
     * Deleting the subject's three journey events and its enrolment, then enrolling a different
     * subject, leaves the tab nothing to list, so it must fall back to its empty texts.
     */
    @Test
    public void noMessagesOrVisitsShowTheEmptyTexts() throws Exception {
        ((DatabaseImpl) store).deleteByIds(EventRecord.class, List.of("ev-10905001-enrolment",
                "ev-10905001-dose-1", "ev-10905001-follow-up"), null);
        store.delete(subject, null);
        TestApp.storeJourney(TestApp.enrol("subject-10905002"));
        HomePresenter presenter = (HomePresenter) show(new HomeNotificationsFragment()).viewModel;
        waitFor(() -> presenter.questionnaireAdapter.getItemCount() == 0 && texts(host.getWindow().getDecorView())
                .containsAll(List.of(host.getString(R.string.home_messages_empty), host.getString(R.string.home_visits_empty),
                        "No assessments to show.")));
    }

    @Test
    public void temperatureUnitIsTakenFromTheSubjectSetting() throws Exception {
        // The Fahrenheit value is what the tab is expected to copy into shared preferences under
        // TEMPERATURE_UNIT.
        Setting setting = new Setting();
        setting.id = "setting-unit";
        setting.subjectId = subject.id;
        setting.text = "Please select the unit for temperature measurement";
        setting.value = "Fahrenheit";
        store.save(setting);

        show(new HomeNotificationsFragment());

        waitFor(() -> "Fahrenheit".equals(host.getSharedPreferences("com.jaldevio.sdk.baselineapp", 0)
                .getString("TEMPERATURE_UNIT", null)));
    }

    @Test
    public void theDiaryDoneTodayClickShowsTheHardCap() throws Exception {
        // The first dose is moved two days back before the journey is stored again, and a diary is
        // completed with answers, so the diary row is already done today.
        testApp.moveFirstDose(-2);
        TestApp.storeJourney(subject);
        new RunDriver(TestApp.context(), "q-diary", QuestionnaireListTest.DIARY).complete(
                QuestionnaireListTest.NO_TEMPERATURE, "1", QuestionnaireListTest.REDNESS, "1");
        HomePresenter presenter = showNotifications();

        row(presenter, "Daily Diary").performClick();

        waitFor(() -> "This Assessment has already been submitted.".equals(dialogMessage()));
        // The hard cap only shows a dialog; no navigation call may be recorded.
        assertTrue(host.calls.isEmpty());
    }

    @Test
    public void beforeTheFirstDoseNoAssessmentIsListed() throws Exception {
        // With the first dose moved one day ahead, no assessment is listed, while messages and the
        // follow-up visit still are.
        testApp.moveFirstDose(1);
        TestApp.storeJourney(subject);
        HomePresenter presenter = (HomePresenter) show(new HomeNotificationsFragment()).viewModel;

        waitFor(() -> texts(host.getWindow().getDecorView()).containsAll(List.of("Welcome", "Follow-up visit",
                "No assessments to show.")));
        assertEquals(0, presenter.questionnaireAdapter.getItemCount());
    }

    @Test
    public void startedQuestionnaireClickOffersToResume() throws Exception {
        RunDriver started = new RunDriver(TestApp.context(), "q-hospital", HOSPITAL);
        started.answer("6b1750af-c57c-456f-b168-7eaec148a59a", "1");
        // Tearing the run's activity down after one answer leaves the session saved as started
        // rather than completed.
        started.controller.pause().stop().destroy();
        HomePresenter presenter = showNotifications();
        waitFor(() -> texts(host.findViewById(R.id.questionnaire_list)).contains("In progress"));

        row(presenter, "Hospital Stay").performClick();

        waitFor(() -> "This Assessment was started earlier. Resume it or start again?".equals(dialogMessage()));
        // The positive button resumes, which should open the hospital questionnaire through the
        // navigator.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> host.calls.contains("openNotification q-hospital"));
        // resuming keeps the started session
        assertEquals(1, store.getAll(CompletedSession.class, 10).size());
    }

    @Test
    public void hiddenQuestionnaireIsRemovedWithANotice() throws Exception {
        HomePresenter presenter = showNotifications();
        QuestionnaireViewModel row = (QuestionnaireViewModel) presenter.questionnaireAdapter.get(0);
        int rows = presenter.questionnaireAdapter.getItemCount();
        row.subscription = Flowable.just(1).subscribe(it -> { });

        // Delivering Hidden straight to the row's listener should show the notice and drop exactly
        // that row, so the count falls by one.
        new QuestionnaireStateListener<>(row).accept(app.enrolment.AvailabilityRepository.Availability.Hidden);

        assertEquals("This Assessment is not available now.", dialogMessage());
        assertEquals(rows - 1, presenter.questionnaireAdapter.getItemCount());
    }

    @Test
    public void messageAgeIsShownInSecondsThenMinutes() {
        HomeHostActivity activity = Robolectric.buildActivity(HomeHostActivity.class).setup().get();
        long now = System.currentTimeMillis();

        // 30000 ms back is shown as "30 secs ago"; 150000 ms is 2.5 minutes and is shown as "2
        // mins ago", so minutes are whole.
        NotificationItemViewModel recent = new NotificationItemViewModel(activity, activity, "m", "t", "x", now - 30000, 3);
        NotificationItemViewModel older = new NotificationItemViewModel(activity, activity, "m", "t", "x", now - 150000, 0);

        assertEquals("30 secs ago", recent.timeAgo.get());
        assertEquals("2 mins ago", older.timeAgo.get());
    }
}
