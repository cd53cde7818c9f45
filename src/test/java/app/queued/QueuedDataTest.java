package app.queued;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.baselineapp.subject.syncingdata.SyncingDataActivity;
import com.jaldevio.sdk.san10905.R;

import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.survey.app.core.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.TestApp;

/** The syncing-data screen: the subject's completed sessions the server does not have yet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QueuedDataTest {
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";
    private static final String ADVERSE = "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d";

    @Rule
    public final TestApp testApp = new TestApp();
    private Enrolment subject;
    private Activity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.storeStudy();
        subject = TestApp.enrolWithJourney();
    }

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
    public void completedSessionsNotYetSentAreListedByName() throws Exception {
        long now = System.currentTimeMillis();
        TestApp.session(subject, "q-diary", DIARY, now - 5000L, 0L);
        TestApp.session(subject, "q-adverse", ADVERSE, 0L, 0L);
        TestApp.session(subject, "q-adverse", ADVERSE, now - 9000L, now - 8000L);

        open();

        TestApp.waitFor(() -> rows().size() == 1);
        assertEquals(List.of("Daily Diary / Waiting to be sent"), rows());
        TestApp.screenshot(screen.getWindow().getDecorView(), "queued-data");
    }

    @Test
    public void aSessionLeavesTheListOnceTheServerHasIt() throws Exception {
        CompletedSession session = TestApp.session(subject, "q-diary", DIARY, System.currentTimeMillis() - 5000L, 0L);
        open();
        TestApp.waitFor(() -> rows().size() == 1);

        AnalyticsTracker.track(TestApp.context(), "SubmitQuestionnaireRequest", session.id, session.id);

        TestApp.waitFor(() -> rows().isEmpty());
    }
}
