// Stand-in for Pushwoosh's com.pushwoosh.notification.NotificationFactory, the class the app extends
// (registered by the manifest meta-data com.pushwoosh.notification_factory) to build the
// notification of a received push.
package com.pushwoosh.notification;

import android.app.ActivityThread;
import android.app.Notification;
import android.content.Context;

public abstract class NotificationFactory {

    public abstract Notification onGenerateNotification(PushMessage message);

    protected Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
