/*
 * Handles one availability value per call and decides whether to post a daily reminder. Locked or
 * Hidden availability, or a receiver.state that is already true, ends the call at once. Otherwise,
 * if the current subject is within its cohort period and has reportable symptoms for today, the
 * call only sets receiver.state to true. In every other case it posts a notification built from
 * the reminder type's time code and label text, then sets receiver.state to true. Because every
 * path that acts sets that flag, later calls return early for as long as it stays true.
 */
package app.reminder;

import android.content.Context;
import android.content.ContextWrapper;

import app.diary.Cohort;
import app.diary.DailyReminderType;
import app.diary.SymptomsKt;
import app.enrolment.AvailabilityRepository;
import app.data.entity.EventRecord;
import app.util.AppUtils;

import com.jaldevio.sdk.baselineapp.receivers.AlarmBroadcastReceiver;

import java.util.List;

import org.joda.time.DateTime;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderConsumer<T> implements Consumer {
    public final ContextWrapper wrappedContext;
    public final AlarmBroadcastReceiver receiver;
    public final AvailabilityRepository dataLayer;
    public final Context context;
    public final DailyReminderType reminderMsg;

    public ReminderConsumer(AlarmBroadcastReceiver alarmBroadcastReceiver, AvailabilityRepository availabilityRepository, Context context, DailyReminderType reminderType, ContextWrapper contextWrapper) {
        this.receiver = alarmBroadcastReceiver;
        this.dataLayer = availabilityRepository;
        this.context = context;
        this.reminderMsg = reminderType;
        this.wrappedContext = contextWrapper;
    }

    @Override
    public void accept(Object t) {
        AvailabilityRepository.Availability availability = (AvailabilityRepository.Availability) t;
        // Locked or Hidden availability, or receiver.state already set, means no reminder and no
        // state change.
        if (availability == AvailabilityRepository.Availability.Locked || availability == AvailabilityRepository.Availability.Hidden || this.receiver.state.get()) {
            return;
        }
        // The cohort check uses all event records of the current subject, fetched synchronously,
        // against the present time, so this method blocks on the repository and should not run on
        // the main thread.
        if (Cohort.Companion.isWithinCohortPeriod((List<EventRecord>) this.dataLayer.getEventsSync(this.dataLayer.getSubjectSync().id), DateTime.now())) {
            Context context = this.context;
            DateTime today = AppUtils.startOfDay(new DateTime());
            String languageId = this.dataLayer.getSubjectSync().Language.Id;
            Intrinsics.checkExpressionValueIsNotNull(languageId, "dataLayer.subjectSync.Language.Id");
            // The temperature-unit lookup is reduced to a boolean that is true only for the exact
            // string "Celsius". Any non-empty symptom list suppresses the notification.
            if (!SymptomsKt.getReportableSymptoms(context, today, Intrinsics.areEqual(AppUtils.getTemperatureUnit(context, languageId), "Celsius")).isEmpty()) {
                // The flag is set here too, so a day with symptoms to report counts as handled and
                // no reminder follows on later calls.
                this.receiver.state.set(true);
                return;
            }
        }
        AlarmBroadcastReceiver alarmBroadcastReceiver2 = this.receiver;
        Context context2 = this.context;
        int timeCode = this.reminderMsg.timeCode;
        // The notification text is the label resource of the reminder type, resolved through the
        // wrapped context.
        String string = this.wrappedContext.getString(this.reminderMsg.labelResId);
        Intrinsics.checkExpressionValueIsNotNull(string, "wrappedContext.getString\u2026minderMsg.messageContent)");
        // This goes through the Kotlin default-argument helper, so the null argument is replaced
        // by the callee's default.
        AlarmBroadcastReceiver.postNotification$default(alarmBroadcastReceiver2, context2, timeCode, string, null, 8);
        this.receiver.state.set(true);
    }
}
