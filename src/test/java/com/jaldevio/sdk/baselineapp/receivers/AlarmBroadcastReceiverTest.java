/*
 * Tests the daily diary reminder path end to end. The app's scheduler arms DAILY_DIARY_REMINDER_1,
 * the test picks that alarm out of the shadow alarm manager by its request code, and it hands the
 * alarm's saved intent straight to AlarmBroadcastReceiver.onReceive. The shadow notification
 * manager then shows what was posted. One test expects a single reminder notification and a new
 * alarm within a day; the other completes the diary first and expects nothing to be posted.
 */
package com.jaldevio.sdk.baselineapp.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jaldevio.sdk.baselineapp.questionnaires.RunDriver;
import com.jaldevio.sdk.san10905.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import testing.TestApp;

import app.diary.DailyReminderType;

/** The daily diary reminder at 19:00, fired for a subject whose journey comes from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmBroadcastReceiverTest {
    /**
     * Global id of the diary questionnaire, passed to RunDriver together with its local id.
     */
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";

    @Rule
    public final TestApp testApp = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's real alarm manager, so alarms scheduled by app code can be read
     * back here.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** Schedules the reminder as the app does and delivers its alarm, taken off the schedule as it fires. */
    private void fireDiaryReminder() {
        DailyReminderType.SCHEDULER.scheduleAlarm(context, DailyReminderType.DAILY_DIARY_REMINDER_1);
        // Each getNextScheduledAlarm() call removes one alarm from the shadow's list, so the loop
        // drops the other alarms until the request code equals the reminder's timeCode.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        while (shadowOf(alarm.operation).getRequestCode() != DailyReminderType.DAILY_DIARY_REMINDER_1.timeCode) {
            alarm = alarms.getNextScheduledAlarm(); // the reminders a completed run schedules
        }
        // The receiver is called directly with the intent saved in the pending intent; no
        // broadcast is sent through the system.
        new AlarmBroadcastReceiver().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void dueDiaryReminderIsPostedAndArmedAgain() {
        TestApp.enrolWithJourney();
        fireDiaryReminder();

        assertEquals(1, posted().size());
        assertEquals(context.getString(R.string.daily_diary_reminder),
                posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The alarm left after firing must trigger later than now and no more than 24 hours ahead,
        // which shows the reminder was armed again for the next day.
        long next = alarms.getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(next > 0 && next <= TimeUnit.DAYS.toMillis(1));
    }

    @Test
    public void lockedDiaryGetsNoReminder() {
        TestApp.enrolWithJourney();
        // The arguments are question id and value pairs; after a completed diary run, firing the
        // same reminder must post nothing.
        new RunDriver(context, "q-diary", DIARY).complete("6ff36028-95ee-4086-9316-1f380c16f9de", "37.0",
                "fb9d30fc-9725-4712-ba47-7acd8c4878d3", "1");

        fireDiaryReminder();

        assertEquals(0, posted().size());
    }
}
