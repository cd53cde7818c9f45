/*
 * Builds the single, fixed notification shown for a Pushwoosh push. Tapping it opens
 * InstanceActivity, which reruns the usual routing. On API 26 and above it registers a
 * high-importance channel before each build. The title and text come from string resources, so the
 * content of the PushMessage is never read.
 */
package com.jaldevio.sdk.baselineapp;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jaldevio.sdk.san10905.R;
import com.pushwoosh.notification.NotificationFactory;
import com.pushwoosh.notification.PushMessage;

/**
 * Notification for core app
 */
public class PushwooshNotificationFactory extends NotificationFactory {

    /**
     * The same id is used to register the channel and to build the notification, and they must
     * match for the notification to post on API 26 and above.
     */
    public static final String CHANNEL_ID = "pushwoosh_engagement_channel";
    public static final String CHANNEL_NAME = "Engagement Channel";

    @SuppressLint("CheckResult")
    @Override
    public Notification onGenerateNotification(PushMessage pushMessage) {
        Intent notifyIntent = new Intent(getApplicationContext(), InstanceActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent. FLAG_IMMUTABLE is required when targeting API 31 and above.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Registering a channel id that already exists does not recreate it, so repeating this on
        // every push only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("New message and site visit notifications");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        // The vibration pattern {0, 1000} means no delay and then 1000 ms of vibration. The sound,
        // vibration and priority set here apply before API 26; from then on the channel settings
        // govern.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(getApplicationContext().getString(R.string.config_app_name))
                .setColor(getApplicationContext().getResources().getColor(com.jaldevio.fitbit.ui.R.color.colorPrimary))
                .setVibrate(new long[]{0, 1000})
                .setSound(defaultSound)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentText(getApplicationContext().getString(R.string.config_new_message))
                .setAutoCancel(true);
        return notification.build();
    }

}
