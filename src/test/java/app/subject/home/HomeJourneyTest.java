/*
 * Tests the journey tab and the home counters for an enrolled subject. setUp stores the study,
 * enrols the subject with a journey and starts a HomeHostActivity. showJourney adds
 * HomeJourneyFragment to that host and waits for five rows, which the ordering, header and click
 * tests then read. Header text is checked by binding a header view holder directly. Clicks are
 * checked against the navigation calls the host records. The counter test completes a session
 * while the server is stopped, so that one session is unsent.
 */
package app.subject.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestApp.texts;
import static testing.TestApp.waitFor;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.baselineapp.questionnaires.RunDriver;
import com.jaldevio.sdk.san10905.R;

import app.survey.app.util.DateUtil;
import app.survey.app.util.Errors;
import app.util.AppUtils;

import java.time.Duration;
import java.util.ArrayList;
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

/** The journey tab and the home counters of an enrolled subject. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class HomeJourneyTest {
    @Rule
    public final TestApp testApp = new TestApp();
    private HomeHostActivity host;

    @Before
    public void setUp() {
        TestApp.storeStudy();
        TestApp.enrolWithJourney();
        host = Robolectric.buildActivity(HomeHostActivity.class).setup().get();
    }

    /**
     * Waits for five items, the enrolment visit, two messages, the first dose and the follow-up
     * visit, so callers can read every position without racing the load.
     */
    private JourneyAdapter showJourney() throws InterruptedException {
        HomeJourneyFragment fragment = new HomeJourneyFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.subject_screen_container, fragment).commitNow();
        JourneyAdapter adapter = ((HomeFeedPresenter) fragment.viewModel).adapter;
        waitFor(() -> adapter.getItemCount() == 5);
        return adapter;
    }

    /** The day header shown above the row at this position. */
    private String header(JourneyAdapter adapter, int position) {
        // The FrameLayout is only a parent for creating the holder; binding it at a position gives
        // the header that position would show, and its first text is returned.
        JourneyAdapter.JourneyEventHolder holder = adapter.onCreateHeaderViewHolder(new FrameLayout(host));
        adapter.onBindHeaderViewHolder(holder, position);
        return texts(holder.itemView).get(0);
    }

    @Test
    public void journeyListsEventsAndMessagesUnderDayHeaders() throws Exception {
        JourneyAdapter adapter = showJourney();

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is reduced to "TYPE text", for example "EVENT Dose 1", so order and kind
            // are compared at once.
            rows.add(adapter.get(i).type + " " + adapter.get(i).text);
        }
        // the enrolment visit and the welcome message have one time, so either may come first
        assertEquals(List.of("EVENT Dose 1", "MESSAGE Please fill in today's diary.", "SITE_VISIT Follow-up visit"),
                rows.subList(2, 5));
        assertTrue(rows.subList(0, 2).containsAll(List.of("SITE_VISIT Enrolment visit", "MESSAGE Welcome to the study diary.")));
        // the first three rows share the enrolment day and its header
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(2));
        // Position 3 starts a new day, so its header id must differ from the enrolment day's.
        assertTrue(adapter.getHeaderId(3) != adapter.getHeaderId(2));
        // Headers are the day formatted as "d MMM yyyy" and upper-cased, so a date of 5 January
        // 2026 reads "5 JAN 2026".
        assertEquals(DateUtil.format("d MMM yyyy", adapter.get(0).date).toUpperCase(), header(adapter, 0));
        assertEquals(DateUtil.format("d MMM yyyy", adapter.get(3).date).toUpperCase(), header(adapter, 3));
        TestApp.screenshot(host.getWindow().getDecorView(), "home-journey");
    }

    @Test
    public void todayAndYesterdayHaveNamedHeaders() {
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24 * 3600 * 1000L;
        assertEquals("TODAY", new HomeJourneyDateViewModel(host, new Date()).title);
        assertEquals("PREVIOUS DAY", new HomeJourneyDateViewModel(host, new Date(System.currentTimeMillis() - day)).title);
    }

    @Test
    public void messageRowOpensTheMessageAndEventRowTheEvent() throws Exception {
        showJourney();
        RecyclerView list = host.findViewById(R.id.journey_list);
        // Child views exist only after layout, so clicks wait until all five rows are attached.
        waitFor(() -> list.getChildCount() == 5);
        // clicks are taken once the debounce interval has passed since the clock's start
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Child 3 is the reminder message and child 2 the first-dose event, following the order
        // checked in the first test; the host records them in click order.
        list.getChildAt(3).performClick();
        list.getChildAt(2).performClick();

        assertEquals(List.of("openJourneyMessage msg-reminder", "openJourneyEvent ev-10905001-dose-1"), host.calls);
    }

    @Test
    public void countsAreUnreadMessagesAndUnsentSessions() throws Exception {
        // Stopping the server keeps the completed hospital run as an unsent session for the
        // counters.
        testApp.server.stop();
        new RunDriver(TestApp.context(), "q-hospital", "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6").complete();
        testApp.restartServer();
        HomeCountPresenter presenter = new HomeCountPresenter(host, host);

        presenter.loadData();
        // The count subscription is handed to the presenter through addDisposable.
        presenter.addDisposable(presenter.countUnseen(presenter.dataLayer));

        // Two unread messages set eventCount, and the single unsent session sets
        // notificationCount.
        waitFor(() -> presenter.eventCount.get() == 2 && presenter.notificationCount.get() == 1);
        AppUtils.getApiService(host).sendPendingRequests().subscribe(sent -> { }, Errors::handle);
        // Sending the queue should bring notificationCount back to zero, showing it follows unsent
        // sessions.
        waitFor(() -> presenter.notificationCount.get() == 0);
    }
}
