/*
 * Checks the availability PageConditions emits for a list of questionnaire states: no state gives
 * Hidden, a completed one Locked and an open one Open.
 */
package app.diary;

import static org.junit.Assert.assertEquals;

import app.enrolment.AvailabilityRepository.Availability;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PageConditionsTest {
    private static Object visibility(List<QuestionnaireState> states) {
        // Only the first emission is read; blockingFirst waits for it, so a stream that never
        // emits would hang the test.
        return ((Flowable<?>) PageConditions.getPageVisibility(states)).blockingFirst();
    }

    @Test
    public void noStateIsHidden() {
        assertEquals(Availability.Hidden, visibility(Collections.emptyList()));
    }

    @Test
    public void completedQuestionnaireIsLockedOtherwiseOpen() {
        assertEquals(Availability.Locked, visibility(Collections.singletonList(new QuestionnaireState(null, true, false))));
        assertEquals(Availability.Open, visibility(Collections.singletonList(new QuestionnaireState(null, false, false))));
    }
}
