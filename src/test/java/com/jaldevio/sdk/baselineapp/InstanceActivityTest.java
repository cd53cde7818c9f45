/*
 * Tests which screen InstanceActivity, the launcher, starts, using the rule's server for the
 * journey fetch. launch() builds and resumes the launcher, takes the next started activity through
 * TestApp, and checks that the launcher is finishing whenever it started something. A rooted build
 * goes only to RootedActivity, even when enrolled. A fresh install goes to activation, and an
 * enrolled subject goes home. When the journey fetch fails no screen opens.
 */
package com.jaldevio.sdk.baselineapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldevio.sdk.baselineapp.subject.activation.ActivationActivity;
import com.jaldevio.sdk.baselineapp.subject.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import testing.TestApp;

/** The launcher's routing by device state and enrolment. */
@RunWith(RobolectricTestRunner.class)
public class InstanceActivityTest {
    @Rule
    public final TestApp testApp = new TestApp();

    private void enrol() {
        TestApp.storeStudy();
        TestApp.enrol("subject-10905001");
    }

    /** Resumes the launcher and waits a little for the screen it opens. */
    private Intent launch() throws InterruptedException {
        ActivityController<InstanceActivity> controller = Robolectric.buildActivity(InstanceActivity.class).setup();
        Intent next = TestApp.nextStartedActivity();
        // A launcher that opened another screen must also be finishing itself.
        assertTrue(next == null || controller.get().isFinishing());
        return next;
    }

    @Test
    public void rootedDeviceGoesToRootedScreenOnly() throws Exception {
        // The "test-keys" build tag marks the device as rooted; the subject is enrolled too, so
        // the rooted check takes precedence over enrolment.
        ShadowBuild.setTags("test-keys");
        enrol();
        Intent next = launch();
        assertEquals(RootedActivity.class.getName(), next.getComponent().getClassName());
        // Nothing further is queued after the rooted screen.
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
        // With the server stopped the journey fetch fails, and launch() returns null.
        testApp.server.stop();
        assertNull(launch());
    }
}
