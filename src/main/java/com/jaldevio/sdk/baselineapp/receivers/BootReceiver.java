/*
 * Calls DailyReminderType.scheduleAll with the receiving context on every broadcast delivered
 * here, without checking the intent's action.
 */
package com.jaldevio.sdk.baselineapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.diary.DailyReminderType;

/**
 * Reboot receiver for Android
 *
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DailyReminderType.scheduleAll(context);
    }
}
