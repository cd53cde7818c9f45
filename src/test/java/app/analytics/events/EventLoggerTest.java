/*
 * Checks under Robolectric that EventLogger sends each event to analytics under its enum name,
 * with its parameters keyed by parameter name, and that an event without parameters also gets a
 * DATE_TIME parameter and a local log line.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the newest recorded analytics event, so each assertion sees what the call just before
     * it logged; an empty record fails with an index error.
     */
    private FirebaseAnalytics.Event lastEvent() {
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(context).events;
        return events.get(events.size() - 1);
    }

    @Test
    public void eventIsLoggedWithItsParameters() {
        EventLogger.create(context).logEventWithParams(AnalyticsEvent.SITE_PATIENT_WITHDRAW,
                new EventParam(ParamKey.QUESTIONNAIRE_ID, "q-diary"), new EventParam(ParamKey.COUNT, "2"));

        assertEquals("SITE_PATIENT_WITHDRAW", lastEvent().name);
        assertEquals("q-diary", lastEvent().params.getString("QUESTIONNAIRE_ID"));
        assertEquals("2", lastEvent().params.getString("COUNT"));
    }

    @Test
    public void eventWithoutParametersIsTimedAndLoggedLocallyUnderItsLabel() {
        EventLogger.create(context).logEvent(AnalyticsEvent.SITE_CLEAR_DEVICE);

        assertEquals("SITE_CLEAR_DEVICE", lastEvent().name);
        assertTrue(lastEvent().params.containsKey("DATE_TIME"));
        // Only the last message captured under the tag AppLogger is checked, and it must start
        // with the event name and a colon.
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("AppLogger");
        assertTrue(log.get(log.size() - 1).msg.startsWith("SITE_CLEAR_DEVICE:"));
    }
}
