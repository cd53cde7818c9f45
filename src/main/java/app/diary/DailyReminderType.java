/*
 * Defines six fixed daily reminder slots, each with a string label resource, a numeric code and an
 * hour and minute. scheduleAll arms one exact wake-up alarm for every slot through the shared
 * Scheduler. The Scheduler takes the slot's time today from AppUtils.todayAt, moves it to tomorrow
 * if that time has already passed, and registers a broadcast to AlarmBroadcastReceiver. The
 * broadcast is keyed by the slot's code, so scheduling the same slot again replaces its pending
 * alarm instead of adding a second one.
 */
package app.diary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jaldevio.sdk.baselineapp.receivers.AlarmBroadcastReceiver;
import com.jaldevio.sdk.san10905.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.util.AppUtils;

public enum DailyReminderType {

    /**
     * The second argument writes the time as HHMM (915 for 9:15). It doubles as the PendingIntent
     * request code, so it must differ between slots.
     */
    HOSPITAL_REMINDER(
            R.string.hopsital_reminder,
            915,
            9,
            15
    ),

    MEDICATION_REMINDER(
            R.string.medication_reminder,
            900,
            9,
            0
    ),

    RECALL_REMINDER(
            R.string.recall_diary_reminder,
            930,
            9,
            30
    ),

    // 16:00
    DAILY_DIARY_OPEN(
            R.string.daily_diary_open,
            1600,
            16,
            0
    ),

    // 19:00
    DAILY_DIARY_REMINDER_1(
            R.string.daily_diary_reminder,
            1900,
            19,
            0
    ),

    // 21:00
    DAILY_DIARY_REMINDER_2(
            R.string.daily_diary_reminder_2,
            2100,
            21,
            0
    );

    public static final Scheduler SCHEDULER = new Scheduler();

    public final int labelResId;
    /**
     * Unique per slot because it identifies the slot's PendingIntent; two slots sharing a code
     * would overwrite each other's alarm.
     */
    public final int timeCode;
    public final int hour;
    public final int minute;

    DailyReminderType(int labelResId, int timeCode, int hour, int minute) {
        this.labelResId = labelResId;
        this.timeCode = timeCode;
        this.hour = hour;
        this.minute = minute;
    }

    public static void scheduleAll(Context context) {
        Scheduler scheduler = SCHEDULER;
        scheduler.scheduleAlarm(context, HOSPITAL_REMINDER);
        scheduler.scheduleAlarm(context, MEDICATION_REMINDER);
        scheduler.scheduleAlarm(context, RECALL_REMINDER);
        scheduler.scheduleAlarm(context, DAILY_DIARY_OPEN);
        scheduler.scheduleAlarm(context, DAILY_DIARY_REMINDER_1);
        scheduler.scheduleAlarm(context, DAILY_DIARY_REMINDER_2);
    }

    public static final class Scheduler {

        private Scheduler() {}

        /**
         * Example: called at 10:00, HOSPITAL_REMINDER at 9:15 has passed and fires at 9:15
         * tomorrow, while DAILY_DIARY_OPEN at 16:00 stays today. A time exactly equal to now is
         * also pushed forward because of the <= test.
         */
        public final void scheduleAlarm(Context context, DailyReminderType msg) {

            long time = AppUtils.todayAt(msg.hour, msg.minute, 0);
            long timeInMilliseconds = time;
            Calendar cal = Calendar.getInstance();
            long currentTime = cal.getTimeInMillis();

            // Times already passed today are moved to the next day
            if (timeInMilliseconds <= currentTime) {
                timeInMilliseconds += TimeUnit.DAYS.toMillis(1L);
            }

            if (timeInMilliseconds >= currentTime) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
                // The extras carry the slot's time, with seconds fixed at 0, and its code to the
                // receiver.
                intent.putExtra("EXACT_REPEATING_ALARM", true);
                intent.putExtra("HOUR", msg.hour);
                intent.putExtra("MINUTE", msg.minute);
                intent.putExtra("SECOND", 0);
                intent.putExtra("REQUEST_CODE", msg.timeCode);

                int pendingIntentCode = msg.timeCode;
                // Android 12 and later require FLAG_IMMUTABLE. FLAG_UPDATE_CURRENT with the same
                // request code and receiver reuses the existing PendingIntent and swaps in the new
                // extras.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, pendingIntentCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // RTC_WAKEUP reads the trigger as wall-clock time and wakes the device. setExact
                // delivers the broadcast once.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMilliseconds, pendingIntent);
            }
        }
    }
}
