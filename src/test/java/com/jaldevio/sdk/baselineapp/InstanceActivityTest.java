package com.jaldevio.sdk.baselineapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.jaldevio.sdk.baselineapp.subject.activation.ActivationActivity;
import com.jaldevio.sdk.baselineapp.subject.home.HomeActivity;
import com.jaldevio.studyserver.StudyServer;

import com.study.diary.data.model.SecurityInfoEntity;

import app.data.model.Enrolment;
import app.data.model.Language;
import app.data.store.DataStore;
import app.study.core.data.entity.StudyEntity;
import app.survey.app.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** The launcher's routing by device state and enrolment. */
@RunWith(RobolectricTestRunner.class)
public class InstanceActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StudyServer server;

    @Before
    public void startServer() throws Exception {
        server = StudyServer.start();
        System.setProperty("ediary.baseUrl", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("ediary.baseUrl");
    }

    private void enrol() {
        DataStore store = BaseApplication.getDataStore(context);
        StudyEntity study = new StudyEntity();
        study.studyInstanceId = "san10905-int";
        study.environment = "INT";
        store.save(study);
        Enrolment subject = new Enrolment();
        subject.subjectId = "subject-10905001";
        subject.active = true;
        subject.state = 2;
        subject.securityInfo = new SecurityInfoEntity();
        subject.Language = new Language();
        subject.Language.Id = "en-GB";
        subject.Language.code = "en";
        store.save(subject);
    }

    /** Resumes the launcher and waits a little for the screen it opens. */
    private Intent launch() throws InterruptedException {
        ActivityController<InstanceActivity> controller = Robolectric.buildActivity(InstanceActivity.class).setup();
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                assertTrue(controller.get().isFinishing());
                return next;
            }
            Thread.sleep(30);
        }
        return null;
    }

    @Test
    public void rootedDeviceGoesToRootedScreenOnly() throws Exception {
        ShadowBuild.setTags("test-keys");
        enrol();
        Intent next = launch();
        assertEquals(RootedActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void freshInstallGoesToActivation() throws Exception {
        assertEquals(ActivationActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void enrolledSubjectGoesHomeAfterTheJourneyIsFetched() throws Exception {
        enrol();
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void failedJourneyFetchOpensNoScreen() throws Exception {
        enrol();
        server.stop();
        assertNull(launch());
    }
}
