/*
 * Checks what happens to a questionnaire session completed while the test server is stopped. It is
 * held as a pending request, listed on the syncing-data screen as waiting to be sent and shown as
 * Pending in the questionnaire list. Once the pending requests are sent, it leaves the screen and
 * shows as Submitted. A second test checks that opening the home screen with the server back
 * empties the queue, after which the session's event record can be found. Both tests stop the
 * server before completing the run, so the completion cannot reach it.
 */
package app.queued;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.baselineapp.questionnaires.RunDriver;
import com.jaldevio.sdk.baselineapp.subject.home.HomeActivity;
import com.jaldevio.sdk.baselineapp.subject.syncingdata.SyncingDataActivity;
import com.jaldevio.sdk.san10905.R;

import app.data.entity.EventRecord;
import app.data.entity.PendingRequest;
import app.data.query.QueryBuilder;
import app.questionnaire.list.QuestionnaireListTest;
import app.survey.app.BaseRepository;
import app.survey.app.util.Errors;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testing.TestApp;

/** The syncing-data screen: the subject's completed sessions the server does not have yet. */
// A tall screen, so that every question of a run's page is laid out.
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QueuedDataTest {
    /**
     * Passed to RunDriver with the q-hospital key in both tests, so each run completes the same
     * hospital questionnaire.
     */
    private static final String HOSPITAL = "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6";

    @Rule
    public final TestApp testApp = new TestApp();
    /**
     * Set by open; rows reads list, so open must run before any call to rows.
     */
    private Activity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.storeStudy();
        TestApp.enrolWithJourney();
    }

    /**
     * RecyclerView only turns bound rows into child views during layout, so each call forces a
     * measure and layout at 480 by 1600 before reading children; the tall height keeps every row
     * within view. Each entry is label and status joined by " / ", for example "Hospital Stay /
     * Waiting to be sent".
     */
    private List<String> rows() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.queuedLabel)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.queuedStatus)).getText());
        }
        return rows;
    }

    private void open() {
        screen = Robolectric.buildActivity(SyncingDataActivity.class).setup().get();
        list = screen.findViewById(R.id.queuedList);
    }

    @Test
    public void aSessionFinishedOfflineIsListedAndPendingUntilSent() throws Exception {
        // With the server down the completed run cannot be sent and stays queued.
        testApp.server.stop();
        new RunDriver(TestApp.context(), "q-hospital", HOSPITAL).complete();

        open();
        // The list fills asynchronously, so the test polls until the one queued session shows
        // before asserting.
        TestApp.waitFor(() -> rows().size() == 1);
        assertEquals(List.of("Hospital Stay / Waiting to be sent"), rows());
        TestApp.screenshot(screen.getWindow().getDecorView(), "queued-data");
        // listed starts a separate questionnaire-list activity, so this checks the same session's
        // status from another screen.
        assertEquals("Pending", listed().get("Hospital Stay"));

        testApp.restartServer();
        // The result of the send is ignored; any error goes to Errors.handle instead of failing
        // the subscription.
        AppUtils.getApiService(TestApp.context()).sendPendingRequests().subscribe(sent -> { }, Errors::handle);

        // rows lays the list out again on each poll, so the screen still open is seen to drop the
        // sent session.
        TestApp.waitFor(() -> rows().isEmpty());
        assertEquals("Submitted", listed().get("Hospital Stay"));
    }

    @Test
    public void aSessionQueuedOfflineIsSentWhenHomeOpensWithTheServerBack() throws Exception {
        testApp.server.stop();
        String sessionId = new RunDriver(TestApp.context(), "q-hospital", HOSPITAL).complete().id;
        testApp.restartServer();

        // Only the home activity is started here; the wait below shows that starting it sends the
        // queued request once the server is back.
        Robolectric.buildActivity(HomeActivity.class).setup();

        // Polls until the first ten pending requests read back are none, which means the queue has
        // been sent.
        TestApp.waitFor(() -> TestApp.store().getAll(PendingRequest.class, 10).isEmpty());
        TestApp.storeJourney(BaseRepository.getEnrolment(TestApp.context()));
        // The completed run's id is looked up as an EventRecord Id, showing the sent session came
        // back as a journey event.
        assertNotNull(TestApp.store().findFirst(QueryBuilder.of(EventRecord.class).where("Id", sessionId)));
    }

    /** The all-questionnaires list's rows, name to status, once none is without a status. */
    private static Map<String, String> listed() throws InterruptedException {
        // The host must show all three questionnaires and each must have a non-empty status before
        // the map is returned; otherwise a status could be read before it loads.
        RecyclerView rows = Robolectric.buildActivity(QuestionnaireListTest.Host.class).setup().get()
                .findViewById(R.id.questionnaireList);
        TestApp.waitFor(() -> QuestionnaireListTest.rows(rows).size() == 3
                && !QuestionnaireListTest.rows(rows).containsValue(""));
        return QuestionnaireListTest.rows(rows);
    }
}
