/*
 * Exercises the app's DatabaseImpl under Robolectric through the queries and helpers other code
 * runs on it: replacement on a repeated id, filtering and ordering, observation, missing rows, the
 * saved study, the enrolment check and a timed window. The config installs App, so the
 * application's data store is a DatabaseImpl.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.db.DatabaseImpl;
import app.data.entity.StartEventRecord;
import app.data.model.CompletedSession;
import app.data.model.Enrolment;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.data.type.DeleteMode;
import app.data.type.SubjectState;
import app.enrolment.availability.TimedCondition;
import app.study.core.data.entity.StudyEntity;
import app.study.core.repository.enrolment.EnrolmentChecker;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.survey.app.ContextBinder;
import app.survey.app.ContextInitializer;

import io.reactivex.subscribers.TestSubscriber;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalDataTest.App.class)
public class LocalDataTest {
    /** An application whose store is the app's DatabaseImpl. */
    public static class App extends BaseApplication {
        @Override
        public DataStore createDataStore(Context context) {
            return new DatabaseImpl(context);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The cast holds only because the config installs App; another application's store would throw
     * ClassCastException here.
     */
    private final DatabaseImpl store = (DatabaseImpl) BaseApplication.getDataStore(context);

    /**
     * The globalId parameter goes into diaryId and completedAt into finishedAt; a completedAt of 0
     * is what the unfinished-session query filters on.
     */
    private static CompletedSession session(String id, String globalId, long completedAt, long updatedAt) {
        CompletedSession session = new CompletedSession();
        session.id = id;
        session.diaryId = globalId;
        session.finishedAt = completedAt;
        session.updatedAt = updatedAt;
        return session;
    }

    private static Enrolment enrolment(boolean active, int state) {
        Enrolment enrolment = new Enrolment();
        enrolment.active = active;
        enrolment.state = state;
        return enrolment;
    }

    @Test
    public void unfinishedSessionQueryGivesNewestOfThatQuestionnaire() {
        store.save(session("a", "q1", 0, 100));
        store.save(session("b", "q1", 0, 300));
        store.save(session("c", "q1", 500, 500));
        store.save(session("d", "q2", 0, 900));
        store.save(session("b", "q1", 0, 400)); // same SessionId: replaces b

        // The query DiaryFactory.getQuestionnaire makes.
        QueryBuilder query = QueryBuilder.of(CompletedSession.class);
        // Filtering on CompletedAt 0 and q1 leaves a and b, since c has finished and d is another
        // questionnaire; LastUpdated descending puts b, now at 400, ahead of a at 100.
        query.where("CompletedAt", 0);
        query.where("GlobalQuestionnaireId", "q1");
        query.orderBy("LastUpdated", false);
        List<CompletedSession> found = store.query(query);

        assertEquals(2, found.size());
        assertEquals("b", found.get(0).id);
        assertEquals(400, found.get(0).updatedAt);
    }

    @Test
    public void observeEmitsAgainAfterASaveOfItsType() {
        TestSubscriber<List<CompletedSession>> subscriber = new TestSubscriber<>();
        // The first emission is the empty result at subscription and the session save brings the
        // second; the enrolment save is another type and brings none, so the count stays at two.
        store.<CompletedSession>observe(QueryBuilder.of(CompletedSession.class)).subscribe(subscriber);

        store.save(session("a", "q1", 0, 100));
        store.save(enrolment(true, 2));

        subscriber.assertValueCount(2);
        assertEquals(0, subscriber.values().get(0).size());
        assertEquals(1, subscriber.values().get(1).size());
    }

    @Test
    public void findFirstWithoutMatchIsNullAndDeletingNothingKeepsTheStore() {
        store.save(session("a", "q1", 0, 100));
        QueryBuilder query = QueryBuilder.of(CompletedSession.class).where("GlobalQuestionnaireId", "q2");

        CompletedSession missing = store.findFirst(query);
        // Passing the null result to delete must not throw and must leave the one stored session
        // in place.
        store.delete(missing, DeleteMode.DELETE_PARENT_WITH_CHILDREN);

        assertNull(missing);
        assertEquals(1, store.getAll(CompletedSession.class, Integer.MAX_VALUE).size());
    }

    @Test
    public void refreshedStudyReplacesTheStoredOne() {
        StudyEntity study = new StudyEntity();
        study.id = "s1";
        study.name = "Old";
        store.save(study);

        StudyEntity fetched = new StudyEntity();
        fetched.id = "s1";
        fetched.name = "New";
        // The steps InstanceActivity runs on a fetched study.
        BaseRepository.saveStudy((StudyEntity) new ContextBinder(context).apply(new ContextInitializer(context).apply(fetched)));

        // A single row with the new name shows the save replaced the study with the same id
        // instead of adding one.
        assertEquals(1, store.getAll(StudyEntity.class, Integer.MAX_VALUE).size());
        assertEquals("New", BaseRepository.getStudy(context).name);
    }

    @Test
    public void subjectCountsAsEnrolledOnlyPastTheDeviceState() {
        store.save(enrolment(false, SubjectState.ENROLLED.value)); // another subject of the site
        // An inactive enrolment does not count, even in the enrolled state.
        assertFalse(EnrolmentChecker.isEnrolled(context));

        Enrolment own = enrolment(true, SubjectState.ENROLLED_DEVICE.value);
        store.save(own);
        // The subject's own active enrolment in the device state is found by findEnrolment yet not
        // enrolled; saving the same object with the enrolled state flips the check.
        assertFalse(EnrolmentChecker.isEnrolled(context));
        assertNotNull(BaseRepository.findEnrolment(context, SubjectState.ENROLLED_DEVICE.value));

        own.state = SubjectState.ENROLLED.value;
        store.save(own);
        assertTrue(EnrolmentChecker.isEnrolled(context));
    }

    @Test
    public void windowIsLockedOnlyBySessionCompletedInsideIt() {
        StartEventRecord record = new StartEventRecord();
        record.questionnaireGlobalId = "q1";
        // The window runs from 1000 to 5000 ms: active at 3000 but not at 5000, so its end is
        // exclusive.
        TimedCondition window = new TimedCondition(record, new Date(1000), new Date(5000));
        Date now = new Date(3000);

        assertTrue(window.isActive(now));
        assertFalse(window.isActive(new Date(5000)));
        // Session a finished at 500, before the window, and b belongs to q2, so neither locks it;
        // c finished at 2000 inside the window for q1 and does.
        assertFalse(window.isLocked(now, Collections.singletonList(session("a", "q1", 500, 500))));
        assertFalse(window.isLocked(now, Collections.singletonList(session("b", "q2", 2000, 2000))));
        assertTrue(window.isLocked(now, Collections.singletonList(session("c", "q1", 2000, 2000))));
        // an open-ended window is answered again and again
        assertFalse(new TimedCondition(record, new Date(1000), null).isLocked(now,
                Collections.singletonList(session("c", "q1", 2000, 2000))));
    }
}
