package app.enrolment.availability;

import app.data.entity.EventRecord;
import app.data.entity.StartEventRecord;

import java.util.List;
import java.util.Map;

/**
 * Turns questionnaire windows and the subject's events into conditions.
 */
public interface AvailabilityCalculator {
    List<Condition> computeAvailabilities(List<? extends StartEventRecord> availabilities, Map<String, ? extends EventRecord> lookup);
}
