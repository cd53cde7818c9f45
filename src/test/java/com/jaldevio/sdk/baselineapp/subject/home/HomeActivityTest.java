/*
 * Tests the home screen of an enrolled subject. Before each test, a study is stored, the subject
 * is enrolled with a journey, and the home activity is set up; setUp then waits until the window
 * shows both expected texts. The tests check the day title, the tabs, the unread message count and
 * the preference that marks messages as scheduled. They also check that a questionnaire row and
 * journey messages start the right activities, that reopening a message leaves the unread count
 * unchanged, and that the bottom bar starts its screens and the lock button finishes home.
 */
package com.jaldevio.sdk.baselineapp.subject.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestApp.texts;
import static testing.TestApp.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaldevio.sdk.baselineapp.questionnaires.QuestionnaireActivity;
import com.jaldevio.sdk.baselineapp.subject.messages.MessageDetailsActivity;
import com.jaldevio.sdk.baselineapp.subject.messages.MessagesActivity;
import com.jaldevio.sdk.baselineapp.subject.syncingdata.SyncingDataActivity;
import com.jaldevio.sdk.san10905.R;

import app.survey.app.util.DateUtil;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testing.TestApp;

/** The home screen of an enrolled subject, filled from the study server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class HomeActivityTest {
    @Rule
    public final TestApp testApp = new TestApp();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestApp.storeStudy();
        TestApp.enrolWithJourney();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home content loads in the background, so the tests start only once both texts are on
        // screen.
        waitFor(() -> texts(home.getWindow().getDecorView()).containsAll(List.of("Hospital Stay", "Welcome")));
    }

    @Test
    public void homeShowsTheDayTabsAndContent() throws Exception {
        // The title shows today's full weekday name, formatted with the "EEEE" pattern.
        assertEquals(DateUtil.format("EEEE", new Date()), texts(home.findViewById(R.id.home_title)).get(0));
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals("Notifications", tabs.getTabAt(0).getText().toString());
        assertEquals("Journey", tabs.getTabAt(1).getText().toString());
        // the second push message is unread and counted on the messages button
        waitFor(() -> texts(home.findViewById(R.id.messages_count)).equals(List.of("2")));
        // The home screen records in this preferences file that messages were scheduled.
        assertTrue(home.getSharedPreferences("com.jaldevio.sdk.baselineapp", 0).getBoolean("MESSAGES_SCHEDULED", false));
        TestApp.screenshot(home.getWindow().getDecorView(), "home");
    }

    @Test
    public void openQuestionnaireRowStartsTheQuestionnaireWithItsContext() throws Exception {
        RecyclerView list = home.findViewById(R.id.questionnaire_list);
        View hospital = null;
        // When several rows contain the text, the last matching row is the one clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Hospital Stay")) {
                hospital = list.getChildAt(i);
            }
        }

        hospital.performClick();

        // The questionnaire starts in the background, so the test waits until a started intent is
        // recorded.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras() != null && !started.getExtras().isEmpty());
    }

    /** Taps the journey message with this text and opens the message screen it starts. */
    private List<String> openJourneyMessage(String text) throws InterruptedException {
        // Page 1 of the pager is the Journey tab, as the tab labels in the first test show.
        home.viewPager.setCurrentItem(1);
        RecyclerView journey = home.findViewById(R.id.journey_list);
        // The journey list must have all five rows laid out before it is searched.
        waitFor(() -> journey.getChildCount() == 5);
        // clicks are taken once the debounce interval has passed since the last one
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < journey.getChildCount(); i++) {
            if (texts(journey.getChildAt(i)).contains(text)) {
                journey.getChildAt(i).performClick();
            }
        }
        // getNextStartedActivity() consumes the recorded intent, so each call to this helper reads
        // the start caused by its own click.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), started.getComponent().getClassName());
        return texts(Robolectric.buildActivity(MessageDetailsActivity.class, started).setup().get()
                .getWindow().getDecorView());
    }

    @Test
    public void journeyMessageShowsItsTextAndIsCountedReadOnce() throws Exception {
        waitFor(() -> texts(home.findViewById(R.id.messages_count)).equals(List.of("2")));

        assertTrue(openJourneyMessage("Welcome to the study diary.").contains("Welcome to the study diary."));
        // Opening the message once lowers the unread count from 2 to 1.
        waitFor(() -> texts(home.findViewById(R.id.messages_count)).equals(List.of("1")));
        // Opening the same message again must leave the count at 1; the looper is idled so that
        // any change would already show.
        openJourneyMessage("Welcome to the study diary.");
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("1"), texts(home.findViewById(R.id.messages_count)));

        // A different message opens with its own text only, not that of the message read before.
        List<String> reminder = openJourneyMessage("Please fill in today's diary.");
        assertTrue(reminder.contains("Please fill in today's diary."));
        assertTrue(!reminder.contains("Welcome to the study diary."));
    }

    @Test
    public void bottomBarOpensItsScreensAndLocksTheApp() {
        home.findViewById(R.id.button_messages).performClick();
        // Each check consumes the recorded start, so the next check reads the screen started by
        // the next button.
        assertEquals(MessagesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.button_syncing).performClick();
        assertEquals(SyncingDataActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The lock button must finish the home activity.
        home.findViewById(R.id.button_lock).performClick();

        assertTrue(home.isFinishing());
    }
}
