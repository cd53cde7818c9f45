package app.analytics.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.jaldevio.sdk.baselineapp.BaselineApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AnalyticsConfig;

import app.analytics.logging.AppLoggerImpl;

import java.util.Date;

/**
 * Sends to Firebase only while AnalyticsConfig.firebaseEnabled is set, but always writes to the
 * local log.
 */
public class EventLogger {
    public FirebaseAnalytics analytics;

    public EventLogger(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }


    /**
     * Silences lint's permission check on getInstance; the manifest has to provide what it needs.
     */
    @SuppressLint("MissingPermission")
    public static EventLogger create(Context context){
        return new EventLogger(FirebaseAnalytics.getInstance(context));
    }

    /** Used to log an event. Adds the current date/time as a parameter and just sets the event label.
     * This is for when there aren't any extra params to log alongside the event. **/
    public void logEvent (AnalyticsEvent event) {
        if (AnalyticsConfig.firebaseEnabled) {
            Bundle bundle = new Bundle();
            // Only this overload adds DATE_TIME; the param overloads send just the given params.
            bundle.putString(ParamKey.DATE_TIME.label, getTimestamp());
            analytics.logEvent(event.label, bundle);
        }
        // Also written to the app's local log
        ((AppLoggerImpl) BaselineApplication.getLogger()).log(event.label + ":\n" + ParamKey.DATE_TIME.label + " ; " + getTimestamp());
    }

    /**
     * Used to log an event along with an EventParam object.
     */
    public void logEventWithParam (AnalyticsEvent event, EventParam param) {
        if (AnalyticsConfig.firebaseEnabled) {
            Bundle bundle = new Bundle();
            // A null param throws NullPointerException here, or in the local log call when
            // Firebase is off.
            bundle.putString(param.key.label, param.value);

            analytics.logEvent(event.label, bundle);
        }
        ((AppLoggerImpl) BaselineApplication.getLogger()).log(event.label + ":\n" + param.key.label + " ; " + param.value);
    }

    /**
     * Used to log an event along with multiple EventParam objects.
     */
    public void logEventWithParams (AnalyticsEvent event, EventParam... params) {
        if (AnalyticsConfig.firebaseEnabled){
            Bundle bundle = new Bundle();
            // A Bundle holds one value per key, so repeated keys send only the last value, while
            // the local log lists them all. No params sends an empty bundle.
            for (EventParam p : params) {
                bundle.putString(p.key.label, p.value);
            }
            analytics.logEvent(event.label, bundle);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(event.label).append(":\n");

        // For example, one SUCCESS param gives "SITE_PATIENT_WITHDRAW:\nSUCCESS ; true\n".
        for (EventParam p : params) {
            builder.append(p.key.label).append(" ; ").append(p.value).append("\n");
        }
        ((AppLoggerImpl) BaselineApplication.getLogger()).log(builder.toString());
    }

    /** Creates a timestamp string for the current time **/
    public static String getTimestamp() {
        // Uses the default time zone and a textual format, so these strings do not sort by time.
        return new Date().toString();
    }
}
