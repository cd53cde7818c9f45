/*
 * Tests the device list screen in two steps. The first writes an access token and an expiry into
 * the preferences file the login reads, opens the screen and expects the status text to read
 * Connected. The second taps the device row, runs the login activity started for a result, clicks
 * its first control, passes its result code back by hand and expects both activities to finish.
 */
package com.jaldevio.sdk.baselineapp.subject.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.jaldevio.fitbit.ui.login.FitbitLoginActivity;

import lib.baseline.sdk.app.databinding.DeviceListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceListActivityTest {

    @Test
    public void screenShowsTheStoredFitbitLogin() throws Exception {
        // The Fitbit SDK stand-in keeps the login as a token with its expiry.
        RuntimeEnvironment.getApplication().getSharedPreferences("fitbit_auth", Context.MODE_PRIVATE).edit()
                .putString("access_token", "fitbit-token")
                .putLong("expires_at", System.currentTimeMillis() + 60000L).commit();

        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();

        assertEquals("Connected", ((DeviceListBinding) activity.binding).fitbitStatus.getText().toString());
        TestApp.screenshot(activity.getWindow().getDecorView(), "devices");
    }

    @Test
    public void logoutFromTheFitbitScreenLocksTheApp() {
        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        ((DeviceListBinding) activity.binding).fitbitDevice.performClick();
        // Takes the login intent the row click started for a result, which the next line uses to
        // build the login activity.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();

        FitbitLoginActivity fitbit = Robolectric.buildActivity(FitbitLoginActivity.class, login.intent).setup().get();
        ((ViewGroup) ((ViewGroup) fitbit.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // Passes the login activity's result code back with an empty data intent.
        shadowOf(activity).receiveResult(login.intent, shadowOf(fitbit).getResultCode(), new Intent());

        assertTrue(fitbit.isFinishing());
        assertTrue(activity.isFinishing());
    }
}
