/*
 * Defines the reminder kinds the diary schedules as exact wake-up alarms. Each kind has a message
 * resource, its own alarm request code and an offset from a start time, and scheduleReminder turns
 * one kind into an alarm delivered to AlarmBroadcastReceiver.
 */
package app.diary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jaldevio.sdk.baselineapp.receivers.AlarmBroadcastReceiver;
import com.jaldevio.sdk.san10905.R;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public enum ReminderType {
    WELCOME(R.string.welcome_message, 2010, 1, 0, 0),
    HOSPITAL(R.string.hospital_reminder_2, 2020, 5, 0, 0),
    MEDICATION(R.string.medication_reminder_2, 2030, 5, 0, 0);

    public static final Companion Companion = new Companion();

    public final int messageRes;
    /** Request code for the alarm intent and its pending intent. */
    public final int requestCode;
    public final int inMinutes;
    public final int inHours;
    public final int inDays;

    ReminderType(int messageRes, int requestCode, int inMinutes, int inHours, int inDays) {
        this.messageRes = messageRes;
        this.requestCode = requestCode;
        this.inMinutes = inMinutes;
        this.inHours = inHours;
        this.inDays = inDays;
    }

    public static void scheduleReminder(Context context, ReminderType msg, DateTime from) {
        // The three offsets add up on top of from. For example, HOSPITAL fires 5 minutes after
        // from and WELCOME 1 minute after.
        BaseDateTime reminderTime = from
            .plusMinutes(msg.inMinutes)
            .plusHours(msg.inHours)
            .plusDays(msg.inDays);
        long target = reminderTime.getMillis();
        int requestCode = msg.requestCode;
        // A target already in the past schedules nothing and reports nothing; a target equal to
        // the current millisecond still schedules.
        if (target >= Calendar.getInstance().getTimeInMillis()) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
            intent.putExtra("REQUEST_CODE", requestCode);
            // FLAG_UPDATE_CURRENT with the type's own request code keeps one PendingIntent per
            // type. A later call for the same type therefore replaces that type's pending alarm,
            // while different types never collide.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, target,
                PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
