// Stand-in for Pushwoosh's com.pushwoosh.notification.NotificationServiceExtension, the class the app
// extends (registered by the manifest meta-data com.pushwoosh.notification_service_extension) to
// handle a received push before a notification is shown.
package com.pushwoosh.notification;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.Context;

public class NotificationServiceExtension {

    /** True when the message is handled and no notification is to be shown. */
    protected boolean onMessageReceived(PushMessage message) {
        return false;
    }

    protected Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }

    /** Whether this app's process is the one the user sees. */
    protected boolean isAppOnForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
