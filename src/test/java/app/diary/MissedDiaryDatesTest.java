/*
 * Checks MissedDiaryDates against the app's store for an enrolled subject: today is listed until a
 * completed diary answers it, and yesterday joins once a dose event lies three days back. Dates
 * are compared as text in the form the diary's date answer uses.
 */
package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import app.data.entity.EventRecord;
import app.data.model.CompletedSession;
import app.data.model.DiaryAnswer;
import app.data.model.Enrolment;
import app.data.store.DataStore;
import app.survey.app.BaseApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestApp;

/** Which daily diaries the subject can still fill in. */
@RunWith(RobolectricTestRunner.class)
public class MissedDiaryDatesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataStore store = BaseApplication.getDataStore(context);
    private final Enrolment subject = TestApp.enrol("subject-10905001");

    private static String day(DateTime date) {
        // Formats as day, short month and year (dd MMM yyyy), the text both the diary's date
        // answer and the returned list hold.
        return date.toString("dd MMM yyyy");
    }

    @Test
    public void todayIsMissedUntilItsDiaryIsCompleted() {
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        assertEquals(Collections.singletonList(day(today)), MissedDiaryDates.getMissedDiaryDates(context));

        CompletedSession diary = new CompletedSession();
        // The saved diary carries a finish time and an answer to the date question set to today's
        // text; after the save, today no longer appears.
        diary.diaryId = "eade8455-420e-4a33-931d-38ff280c4e82";
        diary.finishedAt = System.currentTimeMillis();
        DiaryAnswer date = new DiaryAnswer();
        date.questionId = "8199bbec-10fe-41ff-8feb-8011fa2626eb";
        date.answer = day(today);
        diary.answers = Collections.singletonList(date);
        store.save(diary);

        assertEquals(Collections.emptyList(), MissedDiaryDates.getMissedDiaryDates(context));
        assertFalse(MissedDiaryDates.hasMissedDiary(context));
    }

    @Test
    public void yesterdayCountsOnceTwoDaysHavePassedSinceTheDose() {
        EventRecord dose = new EventRecord();
        dose.subjectId = subject.id;
        dose.eventGlobalIdentifier = "2f933b9b-7a00-4ab9-8c80-96681f0f483d";
        dose.eventTime = new Date(DateTime.now().minusDays(3).getMillis());
        store.save(dose);

        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // With the dose three days back the list holds today first and then yesterday, in that
        // order, as the comparison with a two-element list requires.
        assertEquals(Arrays.asList(day(today), day(today.minusDays(1))), MissedDiaryDates.getMissedDiaryDates(context));
    }
}
