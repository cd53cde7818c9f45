package app.survey.app.core;

import android.content.Context;

import app.data.entity.PendingRequest;
import app.survey.app.BaseApplication;
import app.survey.app.util.Clock;
import app.survey.app.util.Errors;
import app.util.AppUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * Queues requests for the study server: each one is stored, and the queue is sent at once; what
 * the server does not take stays queued for the next sending.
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
        sendQueued(context);
    }

    /** Sends the queued requests in the background. */
    public static void sendQueued(Context context) {
        AppUtils.getApiService(context).sendPendingRequests().subscribeOn(Schedulers.io()).subscribe(sent -> { }, Errors::handle);
    }
}
