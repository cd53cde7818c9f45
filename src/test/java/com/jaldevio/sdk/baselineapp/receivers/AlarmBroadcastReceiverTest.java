package com.jaldevio.sdk.baselineapp.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jaldevio.sdk.san10905.R;
import com.jaldevio.studyserver.StudyServer;

import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.data.model.Language;
import app.data.store.DataStore;
import app.diary.ReminderType2;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.util.Errors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import k.z.x;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import t.c0;

/** The daily diary reminder at 19:00, fired for a subject whose journey comes from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmBroadcastReceiverTest {
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataStore store = BaseApplication.getDataStore(context);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private StudyServer server;
    private Enrolment subject;

    @Before
    public void setUp() throws Exception {
        server = StudyServer.start();
        System.setProperty("ediary.baseUrl", server.url());
        subject = new Enrolment();
        subject.subjectId = "subject-10905001";
        subject.active = true;
        subject.state = 2;
        subject.Language = new Language();
        subject.Language.Id = "en-GB";
        store.save(subject);
        AtomicReference<c0> journey = new AtomicReference<>();
        x.a(context).subjectJourney("INT", subject.subjectId).a().b(k.z.a.a).a(journey::set, Errors::handle);
        BaseRepository.storeJourney(context, subject.id, journey.get());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ediary.baseUrl");
    }

    /** Schedules the reminder as the app does and delivers its alarm, taken off the schedule as it fires. */
    private void fireDiaryReminder() {
        ReminderType2.SCHEDULER.scheduleAlarm(context, ReminderType2.DAILY_DIARY_REMINDER_1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        new AlarmBroadcastReceiver().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void dueDiaryReminderIsPostedAndArmedAgain() {
        fireDiaryReminder();

        assertEquals(1, posted().size());
        assertEquals(context.getString(R.string.daily_diary_reminder),
                posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        long next = alarms.getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(next > 0 && next <= TimeUnit.DAYS.toMillis(1));
    }

    @Test
    public void lockedDiaryGetsNoReminder() {
        CompletedSession session = new CompletedSession();
        session.id = "session-today";
        session.diaryId = DIARY;
        session.subjectId = subject.id;
        session.finishedAt = System.currentTimeMillis() - 60000L;
        session.answers = new ArrayList<>();
        store.save(session);

        fireDiaryReminder();

        assertEquals(0, posted().size());
    }
}
