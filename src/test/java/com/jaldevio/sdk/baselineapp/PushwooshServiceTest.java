/*
 * Checks that a received push makes PushwooshService fetch the server's messages into the
 * DataStore. A message already stored as read keeps its read flag while its other fields come from
 * the server.
 */
package com.jaldevio.sdk.baselineapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pushwoosh.notification.PushMessage;

import app.data.entity.QuestionnaireInfo;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class PushwooshServiceTest {
    @Rule
    public final TestApp testApp = new TestApp();

    @Test
    public void receivedPushStoresTheServersMessagesKeepingTheReadFlag() throws InterruptedException {
        DataStore store = TestApp.store();
        TestApp.storeStudy();
        TestApp.enrol("subject-10905001");
        // Saved as read before the push; after it the store must hold two messages, this one still
        // read and now with the server's name.
        QuestionnaireInfo read = new QuestionnaireInfo();
        read.id = "msg-welcome";
        read.read = true;
        store.save(read);

        new PushwooshService().onMessageReceived(new PushMessage());

        // Storing happens after the call returns, so the test polls for the second message.
        TestApp.waitFor(() -> store.getAll(QuestionnaireInfo.class, 10).size() == 2);
        QuestionnaireInfo welcome = store.findFirst(QueryBuilder.of(QuestionnaireInfo.class).where("Id", "msg-welcome"));
        QuestionnaireInfo reminder = store.findFirst(QueryBuilder.of(QuestionnaireInfo.class).where("Id", "msg-reminder"));
        assertTrue(welcome.read);
        assertEquals("Welcome", welcome.name);
        // The new message arrives unread, with the icon the server gives it.
        assertFalse(reminder.read);
        assertEquals(2, reminder.icon);
    }
}
