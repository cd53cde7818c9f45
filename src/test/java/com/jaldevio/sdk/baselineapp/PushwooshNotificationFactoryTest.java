/*
 * Checks that a notification built from an empty PushMessage shows the app's fixed
 * config_new_message text rather than any message content. Its content intent opens the app's
 * launch component.
 */
package com.jaldevio.sdk.baselineapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;

import com.jaldevio.sdk.san10905.R;
import com.pushwoosh.notification.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushwooshNotificationFactoryTest {

    @Test
    public void notificationHidesTheMessageAndOpensTheLauncher() {
        Context context = RuntimeEnvironment.getApplication();

        Notification notification = new PushwooshNotificationFactory().onGenerateNotification(new PushMessage());

        assertEquals(context.getString(R.string.config_new_message),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Only components are compared, since the saved intent's flags and extras may differ from
        // the launch intent.
        assertEquals(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent());
    }
}
