package com.jaldevio.sdk.baselineapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.jaldevio.studyserver.StudyServer;
import com.pushwoosh.notification.PushMessage;

import app.data.entity.QuestionnaireInfo;
import app.data.model.Enrolment;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.ContextBinder;
import app.survey.app.ContextInitializer;
import app.survey.app.util.Errors;

import k.z.x;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushwooshServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataStore store = BaseApplication.getDataStore(context);
    private StudyServer server;

    @Before
    public void setUp() throws Exception {
        server = StudyServer.start();
        System.setProperty("ediary.baseUrl", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ediary.baseUrl");
    }

    @Test
    public void receivedPushStoresTheServersMessagesKeepingTheReadFlag() throws InterruptedException {
        x.a(context).a("INT", "san10905-int").a().b(k.z.a.a).b(BaseRepository::toStudyEntity)
                .b(new ContextInitializer(context)).b(new ContextBinder(context))
                .a(BaseRepository::saveStudy, Errors::handle);
        Enrolment subject = new Enrolment();
        subject.subjectId = "subject-10905001";
        subject.active = true;
        subject.state = 2;
        store.save(subject);
        QuestionnaireInfo read = new QuestionnaireInfo();
        read.id = "msg-welcome";
        read.read = true;
        store.save(read);

        new PushwooshService().onMessageReceived(new PushMessage());

        for (int i = 0; i < 500 && store.getAll(QuestionnaireInfo.class, 10).size() < 2; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        QuestionnaireInfo welcome = store.findFirst(QueryBuilder.of(QuestionnaireInfo.class).where("Id", "msg-welcome"));
        QuestionnaireInfo reminder = store.findFirst(QueryBuilder.of(QuestionnaireInfo.class).where("Id", "msg-reminder"));
        assertTrue(welcome.read);
        assertEquals("Welcome", welcome.name);
        assertFalse(reminder.read);
    }
}
