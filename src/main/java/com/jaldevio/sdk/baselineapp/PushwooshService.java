/*
 * On each push it triggers a fetch of push messages and marks the push as handled, then returns
 * true only while the app is in the foreground.
 */
package com.jaldevio.sdk.baselineapp;

import com.pushwoosh.notification.NotificationServiceExtension;
import com.pushwoosh.notification.PushMessage;

import app.enrolment.AvailabilityRepository;
import app.study.core.ui.push.PushLifecycle;

public class PushwooshService extends NotificationServiceExtension {

    @Override
    public boolean onMessageReceived(PushMessage pushMessage) {
        AvailabilityRepository.fetchPushMessages(getApplicationContext());
        PushLifecycle.markHandled();
        return isAppOnForeground();
    }
}
