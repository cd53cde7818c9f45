/*
 * Tests the subject screens under Robolectric: each screen is set up with no intent extras and its
 * toolbar title is compared with an expected string, and an error emitted on CallbackBus.ERRORS
 * must show up as a toast on a screen that is open.
 */
package com.jaldevio.sdk.baselineapp.subject;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.jaldevio.sdk.baselineapp.subject.messages.MessageDetailsActivity;
import com.jaldevio.sdk.baselineapp.subject.messages.MessagesActivity;
import com.jaldevio.sdk.baselineapp.subject.mydetails.MyDetailsActivity;
import com.jaldevio.sdk.baselineapp.subject.myevents.MyEventsActivity;
import com.jaldevio.sdk.baselineapp.subject.settings.SettingsActivity;
import com.jaldevio.sdk.baselineapp.subject.syncingdata.SyncingDataActivity;
import com.jaldevio.sdk.san10905.R;

import app.survey.app.callback.CallbackBus;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The screens the home screen's bottom bar and journey open. */
@RunWith(RobolectricTestRunner.class)
public class SubjectScreensTest {

    @Test
    public void eachScreenOpensWithItsTitle() {
        // screens and titles are parallel lists matched by index, so a screen added to one list
        // needs its title at the same position in the other.
        List<Class<? extends Activity>> screens = List.of(MyEventsActivity.class, SettingsActivity.class,
                SyncingDataActivity.class, MyDetailsActivity.class, MessagesActivity.class, MessageDetailsActivity.class);
        List<String> titles = List.of("My events", "Settings", "Syncing data", "My details", "Messages", "Message");
        for (int i = 0; i < screens.size(); i++) {
            Activity screen = Robolectric.buildActivity(screens.get(i)).setup().get();
            Toolbar toolbar = screen.findViewById(R.id.toolbar);
            assertEquals(titles.get(i), toolbar.getTitle().toString());
        }
    }

    @Test
    public void anErrorOnTheCallbackBusIsShownOnTheOpenScreen() {
        // The screen is set up before the error is emitted, so it is open when the error arrives;
        // the toast must show the exception's message.
        Robolectric.buildActivity(MyEventsActivity.class).setup();

        CallbackBus.ERRORS.onNext(new IOException("The server could not be reached"));

        assertEquals("The server could not be reached", ShadowToast.getTextOfLatestToast());
    }
}
