package app.enrolment.availability;

import app.data.entity.StartEventRecord;
import app.data.model.CompletedSession;

import java.util.Date;
import java.util.List;

/**
 * A questionnaire's window from start to end (open-ended when end is null).
 */
public class TimedCondition implements Condition {
    private final StartEventRecord record;
    private final Date start;
    private final Date end;

    public TimedCondition(StartEventRecord record, Date start, Date end) {
        this.record = record;
        this.start = start;
        this.end = end;
    }

    /** True from start until just before end. */
    public boolean isActive(Date now) {
        return !now.before(start) && (end == null || now.before(end));
    }

    /** The global id of the questionnaire the window belongs to. */
    public String getQuestionnaireId() {
        return record.questionnaireGlobalId;
    }

    /**
     * True when the window has an end and a session of this questionnaire was completed in it up
     * to now. An open-ended window is never filled: its questionnaire can be answered again.
     */
    public boolean isLocked(Date now, List<?> sessions) {
        for (Object item : sessions) {
            CompletedSession session = (CompletedSession) item;
            if (end != null && getQuestionnaireId().equals(session.diaryId) && session.finishedAt != 0
                    && session.finishedAt >= start.getTime() && session.finishedAt <= now.getTime()) {
                return true;
            }
        }
        return false;
    }
}
