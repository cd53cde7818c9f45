package app.enrolment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import app.data.model.CompletedSession;
import app.data.model.DiaryAnswer;
import app.data.model.Enrolment;
import app.data.store.DataStore;
import app.enrolment.session.SessionState;
import app.enrolment.status.QuestionnaireStatus;
import app.survey.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestApp;

/** Where a questionnaire stands for the subject, from the subject's stored sessions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireStatusTest {
    private static final String HOSPITAL = "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6";

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataStore store = BaseApplication.getDataStore(context);

    @Test
    public void statusFollowsTheLatestSessionFromTodoToSubmitted() {
        Enrolment subject = TestApp.enrol("subject-10905001");
        AvailabilityRepository repository = new AvailabilityRepository(context);
        List<QuestionnaireStatus> seen = new ArrayList<>();
        repository.getQuestionnaireStatus(HOSPITAL).a((m.a.t.c<QuestionnaireStatus>) seen::add);
        CompletedSession session = new CompletedSession();
        session.id = "s-1";
        session.subjectId = subject.id;
        session.diaryId = HOSPITAL;

        store.save(session);
        session.finishedAt = 1000L;
        store.save(session);
        session.timestamp = 2000L;
        store.save(session);
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of(QuestionnaireStatus.Todo, QuestionnaireStatus.InProgress, QuestionnaireStatus.Pending,
                QuestionnaireStatus.Submitted), seen);
    }

    @Test
    public void draftWithAnswersIsPendingWithoutIsInProgress() {
        Enrolment subject = TestApp.enrol("subject-10905001");
        AvailabilityRepository repository = new AvailabilityRepository(context);
        assertNull(repository.getSessionState());
        CompletedSession draft = new CompletedSession();
        draft.id = "s-1";
        draft.subjectId = subject.id;
        draft.answers = new ArrayList<>();
        store.save(draft);

        assertEquals(SessionState.InProgress, repository.getSessionState());

        draft.answers.add(new DiaryAnswer());
        store.save(draft);
        assertEquals(SessionState.Pending, repository.getSessionState());
    }
}
