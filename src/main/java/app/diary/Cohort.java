/*
 * Sorts a participant into one of two cohorts by scanning their event records for a cohort
 * identifier, then answers date questions measured from the matching dose events. Each query on
 * Companion first calls findCohort and returns false when it yields null; otherwise it searches
 * the list again for the dose events it needs, taking the first match in list order. COHORT_2_4
 * queries also need an event carrying the identifier matched as vacc2Event, and they throw
 * NoSuchElementException when the list has none. Day boundaries come from Joda-Time start-of-day
 * and last-millisecond-of-day values built from each event's eventTime.
 */
package app.diary;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

import app.data.entity.EventRecord;

/**
 * Each constant's identifier is also the literal the Companion methods search for as that cohort's
 * vacc1Event, so the two must stay equal for those searches to find the event findCohort matched.
 */
public enum Cohort {
  COHORT_1_3("2f933b9b-7a00-4ab9-8c80-96681f0f483d"),

  COHORT_2_4("65c17179-2945-41aa-be67-b9cf4aed4e36");

  public static final Companion Companion = new Companion();

  Cohort(String globalIdentifier) {
    this.globalIdentifier = globalIdentifier;
  }

  public final String globalIdentifier;

  public static final class Companion {
    private Companion() {
    }

    /**
     * @return the cohort of the first event whose identifier belongs to a cohort, or null
     */
    public final Cohort findCohort(List<? extends EventRecord> events) {
      Cohort cohort;
      // The outer loop walks events in list order, and the inner loop compares each event's
      // identifier with every constant in declaration order. The first event matching any constant
      // decides the result. If COHORT_2_4's identifier appears before a COHORT_1_3 event, the
      // answer is COHORT_2_4. An empty list, or one with no match, returns null.
      Iterator<? extends EventRecord> iterator = events.iterator();

      EventRecord event;
      do {
        if (!iterator.hasNext()) {
          return null;
        }

        event = iterator.next();
        String eventId = event.eventGlobalIdentifier;
        Cohort[] cohorts = Cohort.values();
        int size = cohorts.length;
        int i = 0;

        while (true) {
          // No constant matched this event, so cohort stays null and the outer loop moves on to
          // the next event.
          if (i >= size) {
            cohort = null;
            break;
          }

          Cohort candidate = cohorts[i];
          // areEqual compares by value and tolerates a null eventGlobalIdentifier, which simply
          // never matches.
          if (Intrinsics.areEqual(candidate.globalIdentifier, eventId)) {
            cohort = candidate;
            break;
          }

          ++i;
        }
      } while (cohort == null);

      return cohort;
    }

    public final boolean isWithinCohortPeriod(List<? extends EventRecord> events, DateTime dateTime) {
      // With no cohort found, the result stays false whatever dateTime is.
      Cohort cohort = findCohort(events);
      boolean withinCohortPeriod = false;
      if (cohort != null) {
        switch (cohort) {
          case COHORT_1_3: {
            // This search always finds an event, because findCohort matched one with this same
            // identifier. With the first dose at any time on day 0, the result is true for any
            // dateTime from the start of day 29 on.
            Iterator<? extends EventRecord> iterator = events.iterator();
            EventRecord vacc1Event;
            do {
              if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }

              vacc1Event = iterator.next();
            } while (!Intrinsics.areEqual(vacc1Event.eventGlobalIdentifier, "2f933b9b-7a00-4ab9-8c80-96681f0f483d"));

            // In the period from day 29 after the first dose on
            withinCohortPeriod = dateTime.compareTo(
                new DateTime(vacc1Event.eventTime).plusDays(29).withTimeAtStartOfDay().toDateTime()) >= 0;
            break;
          }
          case COHORT_2_4: {
            Iterator<? extends EventRecord> iterator = events.iterator();
            EventRecord vacc1Event;
            do {
              if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }

              vacc1Event = iterator.next();
            } while (!Intrinsics.areEqual(vacc1Event.eventGlobalIdentifier, "65c17179-2945-41aa-be67-b9cf4aed4e36"));

            // The second search can fail: a list without this identifier throws
            // NoSuchElementException out of the method. With the first dose on day 0 and the
            // second on day 60, the result is false on days 0 to 28. It is true from the start of
            // day 29 until the last millisecond of day 59. It is false again on days 60 to 88, and
            // true from the start of day 89.
            Iterator<? extends EventRecord> iterator2 = events.iterator();
            EventRecord vacc2Event;
            do {
              if (!iterator2.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }

              vacc2Event = iterator2.next();
            } while (!Intrinsics.areEqual(vacc2Event.eventGlobalIdentifier, "0745b6a1-ef3a-4ad3-af27-c65faf3765b2"));

            // In the period from day 29 after the first dose until the end of the day before the
            // second dose, and from day 29 after the second dose on
            withinCohortPeriod = !((new DateTime(vacc1Event.eventTime).withTimeAtStartOfDay().plusDays(29).compareTo(dateTime) > 0
                || new DateTime(vacc2Event.eventTime).minusDays(1).millisOfDay().withMaximumValue().toDateTime()
                .compareTo(dateTime) < 0)
                && dateTime.compareTo(new DateTime(vacc2Event.eventTime).plusDays(29).withTimeAtStartOfDay().toDateTime()) < 0);
            break;
          }
        }
      }

      return withinCohortPeriod;
    }


    public final boolean isFirstDoseDue(List<? extends EventRecord> events) {
      // Unlike isWithinCohortPeriod, this reads the device clock through isBeforeNow and
      // isAfterNow instead of taking a time argument.
      Cohort cohort = findCohort(events);
      boolean due = false;
      if (cohort != null) {
        switch (cohort) {
          case COHORT_2_4: {
            Iterator<? extends EventRecord> iterator = events.iterator();
            EventRecord vacc1Event;
            do {
              if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }

              vacc1Event = iterator.next();
            } while (!Intrinsics.areEqual(vacc1Event.eventGlobalIdentifier, "65c17179-2945-41aa-be67-b9cf4aed4e36"));

            // As in isWithinCohortPeriod, a list lacking this identifier throws
            // NoSuchElementException.
            Iterator<? extends EventRecord> iterator2 = events.iterator();
            EventRecord vacc2Event;
            do {
              if (!iterator2.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }

              vacc2Event = iterator2.next();
            } while (!Intrinsics.areEqual(vacc2Event.eventGlobalIdentifier, "0745b6a1-ef3a-4ad3-af27-c65faf3765b2"));

            // With doses on day 0 and day 60, the first branch holds from the start of day 1 until
            // the end of day 61. The else branch holds from the start of day 61. Together the
            // result is true from the start of day 1 on.
            AbstractInstant firstDoseNextDay = new DateTime(vacc1Event.eventTime).withTimeAtStartOfDay().plusDays(1);
            if (firstDoseNextDay.isBeforeNow()
                && new DateTime(vacc2Event.eventTime).plusDays(1).millisOfDay().withMaximumValue().toDateTime().isAfterNow()) {
              due = true;
            } else {
              AbstractInstant secondDoseNextDay = new DateTime(vacc2Event.eventTime).withTimeAtStartOfDay().plusDays(1);
              due = secondDoseNextDay.isBeforeNow();
            }
            break;
          }
          case COHORT_1_3: {
            Iterator<? extends EventRecord> iterator = events.iterator();
            EventRecord vacc1Event;
            do {
              if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }

              vacc1Event = iterator.next();
            } while (!Intrinsics.areEqual(vacc1Event.eventGlobalIdentifier, "2f933b9b-7a00-4ab9-8c80-96681f0f483d"));

            // True from the start of the day after the first dose, e.g. from day 1 for a dose at
            // any time on day 0.
            AbstractInstant firstDoseNextDay = new DateTime(vacc1Event.eventTime).withTimeAtStartOfDay().plusDays(1);
            due = firstDoseNextDay.isBeforeNow();
            break;
          }
        }
      }

      return due;
    }

    public final boolean isTwoDaysAfterDose(List<? extends EventRecord> events) {
      Cohort cohort = findCohort(events);
      boolean reached = false;
      if (cohort != null) {
        switch (cohort) {
          case COHORT_2_4: {
            Iterator<? extends EventRecord> iterator = events.iterator();
            EventRecord vacc1Event;
            do {
              if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }

              vacc1Event = iterator.next();
            } while (!Intrinsics.areEqual(vacc1Event.eventGlobalIdentifier, "65c17179-2945-41aa-be67-b9cf4aed4e36"));

            Iterator<? extends EventRecord> iterator2 = events.iterator();
            EventRecord vacc2Event;
            do {
              if (!iterator2.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }

              vacc2Event = iterator2.next();
            } while (!Intrinsics.areEqual(vacc2Event.eventGlobalIdentifier, "0745b6a1-ef3a-4ad3-af27-c65faf3765b2"));

            // With doses on day 0 and day 60, the first branch holds from the start of day 2 until
            // the last millisecond of day 60. The else branch holds from the start of day 62, so
            // all of day 61 returns false.
            AbstractInstant firstDoseSecondDay = new DateTime(vacc1Event.eventTime).withTimeAtStartOfDay().plusDays(2);
            if (firstDoseSecondDay.isBeforeNow()
                && new DateTime(vacc2Event.eventTime).millisOfDay().withMaximumValue().toDateTime().isAfterNow()) {
              reached = true;
            } else {
              AbstractInstant secondDoseSecondDay = new DateTime(vacc2Event.eventTime).withTimeAtStartOfDay().plusDays(2);
              reached = secondDoseSecondDay.isBeforeNow();
            }
            break;
          }
          case COHORT_1_3: {
            Iterator<? extends EventRecord> iterator = events.iterator();
            EventRecord vacc1Event;
            do {
              if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }

              vacc1Event = iterator.next();
            } while (!Intrinsics.areEqual(vacc1Event.eventGlobalIdentifier, "2f933b9b-7a00-4ab9-8c80-96681f0f483d"));

            // True from the start of the second day after the first dose, e.g. day 2 for a dose on
            // day 0.
            AbstractInstant firstDoseSecondDay = new DateTime(vacc1Event.eventTime).withTimeAtStartOfDay().plusDays(2);
            reached = firstDoseSecondDay.isBeforeNow();
            break;
          }
        }
      }

      return reached;
    }
  }
}
