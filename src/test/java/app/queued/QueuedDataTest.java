package app.queued;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.baselineapp.subject.syncingdata.SyncingDataActivity;
import com.jaldevio.sdk.san10905.R;

import app.data.model.CompletedSession;
import app.questionnaire.list.JourneyFixture;
import app.survey.app.core.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The syncing-data screen: the subject's completed sessions the server does not have yet. */
@RunWith(RobolectricTestRunner.class)
public class QueuedDataTest {
    private static final String DIARY = "eade8455-420e-4a33-931d-38ff280c4e82";
    private static final String ADVERSE = "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d";

    private final JourneyFixture fixture = new JourneyFixture();
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        fixture.start(true);
    }

    @After
    public void tearDown() {
        fixture.stop();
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
        list = Robolectric.buildActivity(SyncingDataActivity.class).setup().get().findViewById(R.id.queuedList);
    }

    @Test
    public void completedSessionsNotYetSentAreListedByName() throws Exception {
        long now = System.currentTimeMillis();
        fixture.session("q-diary", DIARY, now - 5000L, 0L);
        fixture.session("q-adverse", ADVERSE, 0L, 0L);
        fixture.session("q-adverse", ADVERSE, now - 9000L, now - 8000L);

        open();

        JourneyFixture.waitFor(() -> rows().size() == 1);
        assertEquals(List.of("Daily Diary / Waiting to be sent"), rows());
    }

    @Test
    public void aSessionLeavesTheListOnceTheServerHasIt() throws Exception {
        CompletedSession session = fixture.session("q-diary", DIARY, System.currentTimeMillis() - 5000L, 0L);
        open();
        JourneyFixture.waitFor(() -> rows().size() == 1);

        AnalyticsTracker.track(fixture.context, "SubmitQuestionnaireRequest", session.id, session.id);

        JourneyFixture.waitFor(() -> rows().isEmpty());
    }
}
