package app.subject.home;

import static app.subject.home.HomeFixture.HOSPITAL;
import static app.subject.home.HomeFixture.texts;
import static app.subject.home.HomeFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.data.db.DatabaseImpl;
import app.data.entity.EventRecord;
import app.data.entity.Setting;
import app.survey.app.StringResources;
import app.ui.base.BaseDataBindingFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home tabs of an enrolled subject, filled from the study server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class HomeScreenTest {
    private HomeFixture fixture;
    private HomeHostActivity host;

    @Before
    public void setUp() throws Exception {
        fixture = new HomeFixture("subject-10905001");
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    private BaseDataBindingFragment show(BaseDataBindingFragment fragment) {
        host = Robolectric.buildActivity(HomeHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.subject_screen_container, fragment).commitNow();
        return fragment;
    }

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
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void notificationsTabShowsDueQuestionnairesMessagesAndUpcomingVisit() throws Exception {
        showNotifications();

        List<String> shown = texts(host.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Adverse Event", "Hospital Stay", "To do", "Welcome",
                "Please fill in today's diary.", "Follow-up visit", "YOUR ASSESSMENTS")));
        assertFalse(shown.contains(host.getString(R.string.home_messages_empty)));
        assertFalse(shown.contains(host.getString(R.string.home_visits_empty)));
        // the second message's icon is its badge
        assertTrue(shown.contains("2"));
        HomeFixture.screenshot(host.getWindow().getDecorView(), "home-notifications");
    }

    @Test
    public void noMessagesOrVisitsShowTheEmptyTexts() throws Exception {
        fixture.stop();
        ((DatabaseImpl) fixture.store).deleteByIds(EventRecord.class, List.of("ev-10905001-enrolment",
                "ev-10905001-dose-1", "ev-10905001-follow-up"), null);
        fixture.store.delete(fixture.subject, null);
        fixture = new HomeFixture("subject-10905002");
        HomePresenter presenter = (HomePresenter) show(new HomeNotificationsFragment()).viewModel;
        waitFor(() -> presenter.questionnaireAdapter.getItemCount() == 0 && texts(host.getWindow().getDecorView())
                .containsAll(List.of(host.getString(R.string.home_messages_empty), host.getString(R.string.home_visits_empty),
                        "No assessments to show.")));
    }

    @Test
    public void temperatureUnitIsTakenFromTheSubjectSetting() throws Exception {
        Setting setting = new Setting();
        setting.id = "setting-unit";
        setting.subjectId = fixture.subject.id;
        setting.text = "Please select the unit for temperature measurement";
        setting.value = "Fahrenheit";
        fixture.store.save(setting);

        show(new HomeNotificationsFragment());

        waitFor(() -> "Fahrenheit".equals(host.getSharedPreferences("com.jaldevio.sdk.baselineapp", 0)
                .getString("TEMPERATURE_UNIT", null)));
    }

    @Test
    public void lockedQuestionnaireClickShowsTheHardCap() throws Exception {
        fixture.saveSession("q-hospital", HOSPITAL, true, false);
        HomePresenter presenter = showNotifications();

        row(presenter, "Hospital Stay").performClick();

        waitFor(() -> "This Assessment has already been submitted.".equals(dialogMessage()));
        assertTrue(host.calls.isEmpty());
    }

    @Test
    public void openQuestionnaireClickOpensItWithItsIds() throws Exception {
        HomePresenter presenter = showNotifications();

        row(presenter, "Hospital Stay").performClick();

        waitFor(() -> host.calls.contains("openNotification q-hospital"));
    }

    @Test
    public void startedQuestionnaireClickOffersToResume() throws Exception {
        fixture.saveSession("q-hospital", HOSPITAL, false, true);
        HomePresenter presenter = showNotifications();
        waitFor(() -> texts(host.findViewById(R.id.questionnaire_list)).contains("In progress"));

        row(presenter, "Hospital Stay").performClick();

        waitFor(() -> "This Assessment was started earlier. Resume it or start again?".equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> host.calls.contains("openNotification q-hospital"));
        // resuming keeps the started session
        assertEquals(1, fixture.store.getAll(app.data.model.CompletedSession.class, 10).size());
    }

    @Test
    public void hiddenQuestionnaireIsRemovedWithANotice() throws Exception {
        HomePresenter presenter = showNotifications();
        QuestionnaireViewModel row = (QuestionnaireViewModel) presenter.questionnaireAdapter.get(0);
        int rows = presenter.questionnaireAdapter.getItemCount();
        row.subscription = m.a.d.d(1).a(it -> { });

        new QuestionnaireStateListener<>(row).b(app.enrolment.AvailabilityRepository.Availability.Hidden);

        assertEquals("This Assessment is not available now.", dialogMessage());
        assertEquals(rows - 1, presenter.questionnaireAdapter.getItemCount());
    }

    @Test
    public void messageAgeIsShownInSecondsThenMinutes() {
        HomeHostActivity activity = Robolectric.buildActivity(HomeHostActivity.class).setup().get();
        long now = System.currentTimeMillis();

        NotificationItemViewModel recent = new NotificationItemViewModel(activity, activity, "m", "t", "x", now - 30000, 3);
        NotificationItemViewModel older = new NotificationItemViewModel(activity, activity, "m", "t", "x", now - 150000, 0);

        assertEquals("30 secs ago", recent.timeAgo.b);
        assertEquals("2 mins ago", older.timeAgo.b);
        assertEquals(3, recent.badgeCount.b);
        assertEquals("30 secs ago", activity.getString(StringResources.subject_secs_format, 30L));
    }
}
