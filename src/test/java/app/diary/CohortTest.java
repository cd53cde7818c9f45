/*
 * Checks the rules of Cohort.Companion against dose event records that carry only a global
 * identifier and a time: when a cohort's period opens and pauses, when a dose is due, and how
 * events of no cohort or a cohort missing its second dose are handled.
 */
package app.diary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.data.entity.EventRecord;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;

public class CohortTest {
    private static final String COHORT_1_DOSE = "2f933b9b-7a00-4ab9-8c80-96681f0f483d";
    private static final String COHORT_2_DOSE_1 = "65c17179-2945-41aa-be67-b9cf4aed4e36";
    private static final String COHORT_2_DOSE_2 = "0745b6a1-ef3a-4ad3-af27-c65faf3765b2";

    /**
     * The companion object is called directly, so no instance or store is needed.
     */
    private final Cohort.Companion cohort = Cohort.Companion;

    private static EventRecord event(String globalId, DateTime time) {
        EventRecord event = new EventRecord();
        event.eventGlobalIdentifier = globalId;
        event.eventTime = time.toDate();
        return event;
    }

    @Test
    public void cohortOnePeriodStartsOnDay29AfterTheDose() {
        DateTime dose = new DateTime(2026, 3, 1, 15, 0);
        List<EventRecord> events = Collections.singletonList(event(COHORT_1_DOSE, dose));
        // A dose at 15:00 on day 1 of a month opens the period at midnight on day 30, 29 calendar
        // days later; one minute before that midnight is still outside.
        assertTrue(cohort.isWithinCohortPeriod(events, new DateTime(2026, 3, 30, 0, 0)));
        assertFalse(cohort.isWithinCohortPeriod(events, new DateTime(2026, 3, 29, 23, 59)));
    }

    @Test
    public void cohortTwoPeriodPausesFromTheSecondDoseForFourWeeks() {
        List<EventRecord> events = Arrays.asList(event(COHORT_2_DOSE_1, new DateTime(2026, 1, 1, 10, 0)),
                event(COHORT_2_DOSE_2, new DateTime(2026, 3, 1, 10, 0)));
        // The period is open the day before the second dose, closed nine days after it, and open
        // again from midnight on the 29th day after it.
        assertTrue(cohort.isWithinCohortPeriod(events, new DateTime(2026, 2, 28, 12, 0)));
        assertFalse(cohort.isWithinCohortPeriod(events, new DateTime(2026, 3, 10, 12, 0)));
        assertTrue(cohort.isWithinCohortPeriod(events, new DateTime(2026, 3, 30, 0, 0)));
    }

    @Test
    public void firstDoseIsDueFromTheDayAfterTheDose() {
        assertTrue(cohort.isFirstDoseDue(Collections.singletonList(event(COHORT_1_DOSE, DateTime.now().minusDays(1)))));
        assertFalse(cohort.isFirstDoseDue(Collections.singletonList(event(COHORT_1_DOSE, DateTime.now()))));
    }

    @Test
    public void twoDaysAfterDoseOpensOnTheSecondDay() {
        assertFalse(cohort.isTwoDaysAfterDose(Collections.singletonList(event(COHORT_1_DOSE, DateTime.now().minusDays(1)))));
        assertTrue(cohort.isTwoDaysAfterDose(Collections.singletonList(event(COHORT_1_DOSE, DateTime.now().minusDays(2)))));
    }

    @Test
    public void eventsOfNoCohortOpenNoWindow() {
        List<EventRecord> events = Collections.singletonList(event("another-event", DateTime.now().minusDays(40)));
        // An unrelated event gives no cohort, and with no cohort the period and dose checks come
        // out false instead of failing.
        assertNull(cohort.findCohort(events));
        assertFalse(cohort.isWithinCohortPeriod(events, DateTime.now()));
        assertFalse(cohort.isFirstDoseDue(events));
    }

    @Test(expected = java.util.NoSuchElementException.class)
    public void cohortTwoWithoutSecondDoseThrows() {
        // A cohort-two first dose with no second dose makes isFirstDoseDue throw
        // NoSuchElementException, which the expected attribute turns into a pass.
        cohort.isFirstDoseDue(Collections.singletonList(event(COHORT_2_DOSE_1, DateTime.now().minusDays(3))));
    }
}
