/*
 * Runs EventDetailsActivity under Robolectric against the subject journey that TestApp fetches
 * from its local study server, then reads the action bar title and the eventText and eventDate
 * views. One test uses an event id from that journey and one uses an id that matches nothing.
 */
package com.jaldevio.sdk.baselineapp.subject.viewevent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jaldevio.sdk.san10905.R;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.TestApp;

/** The details of the journey event named by the EVENT_CLICKED extra. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventDetailsActivityTest {
    @Rule
    public final TestApp testApp = new TestApp();

    @Before
    public void setUp() {
        // The study is stored first, then the device subject with its journey, so the event ids
        // passed to open can be found in the store.
        TestApp.storeStudy();
        TestApp.enrolWithJourney();
    }

    private EventDetailsActivity open(String eventId) {
        Intent intent = new Intent(TestApp.context(), EventDetailsActivity.class).putExtra("EVENT_CLICKED", eventId);
        // setup() drives the activity through create, start and resume, so it has read the extra
        // and filled its views before get() returns it.
        return Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTextAndTimeOfTheEvent() throws Exception {
        EventDetailsActivity activity = open("ev-10905001-dose-1");

        assertEquals("Event details", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Dose 1", ((TextView) activity.findViewById(R.id.eventText)).getText().toString());
        // The expected text uses the default locale's long date and short time styles for this
        // millisecond time, so the assertion holds only while the activity formats the event time
        // with the same styles.
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(new Date(1704880800000L)),
                ((TextView) activity.findViewById(R.id.eventDate)).getText().toString());
        // Writes target/screens/event-details.png after the checks; it asserts nothing.
        TestApp.screenshot(activity.getWindow().getDecorView(), "event-details");
    }

    @Test
    public void anUnknownEventLeavesTheDetailsEmpty() {
        EventDetailsActivity activity = open("no-such-event");

        // An id with no stored event still opens the activity, and both views stay empty rather
        // than the launch failing.
        assertEquals("", ((TextView) activity.findViewById(R.id.eventText)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.eventDate)).getText().toString());
    }
}
