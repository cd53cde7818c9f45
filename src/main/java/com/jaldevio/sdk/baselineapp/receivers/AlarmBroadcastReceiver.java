package com.jaldevio.sdk.baselineapp.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.databinding.ObservableBoolean;

import com.jaldevio.sdk.san10905.R;

import app.diary.DailyReminderType;
import app.diary.ReminderType;
import app.enrolment.AvailabilityRepository;
import app.reminder.ReminderConsumer;
import app.survey.app.util.Errors;

/**
 * Target of the reminder alarms. A one-shot reminder (ReminderType) is posted at once; a daily one
 * (DailyReminderType) is armed again for the next day and posted by ReminderConsumer when its
 * questionnaire is available.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "reminder_channel";
    public static final String CHANNEL_NAME = "Reminders";

    /** Set once this alarm's reminder has been dealt with. */
    public final ObservableBoolean state = new ObservableBoolean(false);

    @Override
    public void onReceive(Context context, Intent intent) {
        int requestCode = intent.getIntExtra("REQUEST_CODE", 0);
        for (ReminderType type : ReminderType.values()) {
            if (type.requestCode == requestCode) {
                postNotification(context, requestCode, context.getString(type.messageRes), null);
            }
        }
        for (DailyReminderType type : DailyReminderType.values()) {
            if (type.timeCode == requestCode) {
                if (intent.getBooleanExtra("EXACT_REPEATING_ALARM", false)) {
                    DailyReminderType.SCHEDULER.scheduleAlarm(context, type);
                }
                AvailabilityRepository repository = new AvailabilityRepository(context);
                repository.getQuestionnaireAvailability(questionnaireOf(type), repository)
                        .subscribe(new ReminderConsumer<>(this, repository, context, type, new ContextWrapper(context)), Errors::handle);
            }
        }
    }

    /** The global id of the questionnaire a daily reminder asks for. */
    private static String questionnaireOf(DailyReminderType type) {
        switch (type) {
            case MEDICATION_REMINDER:
                return "e21b9546-484b-4108-b976-ff7c77380be6";
            case HOSPITAL_REMINDER:
                return "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6";
            default:
                return "eade8455-420e-4a33-931d-38ff280c4e82";
        }
    }

    /** Posts the reminder under its code; a null title is the app's name. Tapping opens the app. */
    public void postNotification(Context context, int code, String text, String title) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(title != null ? title : context.getString(R.string.config_app_name))
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, code, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .build();
        manager.notify(code, notification);
    }

    /** postNotification with the title left out (bit 8 of mask). */
    public static void postNotification$default(AlarmBroadcastReceiver receiver, Context context, int code, String text, String title, int mask) {
        receiver.postNotification(context, code, text, (mask & 8) != 0 ? null : title);
    }
}
