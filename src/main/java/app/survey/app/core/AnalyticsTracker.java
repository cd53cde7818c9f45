package app.survey.app.core;

import android.content.Context;

import app.data.entity.PendingRequest;
import app.survey.app.BaseApplication;
import app.survey.app.util.Clock;

/**
 * Queues requests for the study server: each one is stored until the sync sends it.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void track(Context context, String name, String body, String recordId) {
        PendingRequest request = new PendingRequest();
        request.name = name;
        request.body = body;
        request.recordId = recordId;
        request.createdAt = Clock.now().getTimeInMillis();
        BaseApplication.getDataStore(context).save(request);
    }
}
