/*
 * Works out which daily diaries are still outstanding. Today counts when no session completed on
 * today's start is found and isDiaryDue holds. Yesterday is checked the same way, but only when
 * Cohort reports two days after a dose. getMissedDiaryDates collects every outstanding date as a
 * "dd MMM yyyy" string; hasMissedDiary stops at the first one found.
 */
package app.diary;

import android.content.Context;

import app.data.model.CompletedSession;
import app.data.entity.EventRecord;
import app.data.model.Enrolment;
import app.enrolment.AvailabilityRepository;
import app.questionnaire.util.QuestionnaireAnswersKt;
import app.survey.app.BaseRepository;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public final class MissedDiaryDates {

    /**
     * Checks whether yesterday's or the previous day's diary has been missed
     * Returns the list of the dates in readable format of missed diaries
     */
    public static List<String> getMissedDiaryDates(Context context) {

        List<String> missedDateList = new ArrayList<>();
        BaseRepository subjectDataLayer = new AvailabilityRepository(context);
        List<EventRecord> events = subjectDataLayer.getEventsSync(subjectDataLayer.getSubjectSync().id);
        // The completed-session lookup runs first, so isDiaryDue, which can load symptoms, is
        // evaluated only when no session exists.
        CompletedSession todaysSession = QuestionnaireAnswersKt.findSessionCompletedOn(context, AppUtils.startOfDay(new DateTime()));

        if (todaysSession == null && isDiaryDue(context, events, AppUtils.startOfDay(new DateTime()))) {
            // Dates use the "dd MMM yyyy" pattern that createDiaryForDate parses. Today is listed
            // before yesterday.
            missedDateList.add(AppUtils.startOfDay(new DateTime()).toString("dd MMM yyyy"));
        }
        // Without this condition, yesterday is never reported, however the session lookup turns
        // out.
        if (Cohort.Companion.isTwoDaysAfterDose(events)) {
            CompletedSession missingDiary = QuestionnaireAnswersKt.findSessionCompletedOn(context, AppUtils.startOfDay(new DateTime()).minusDays(1));
            if (missingDiary == null && isDiaryDue(context, events, AppUtils.startOfDay(new DateTime()).minusDays(1))) {
                missedDateList.add(AppUtils.startOfDay(new DateTime()).minusDays(1).toString("dd MMM yyyy"));
            }
        }
        return missedDateList;
    }

    /*
    * Checks whether yesterday's or the previous day's diary has been missed
    * */
    public static boolean hasMissedDiary(Context context) {
        BaseRepository subjectDataLayer = new AvailabilityRepository(context);
        List<EventRecord> events = subjectDataLayer.getEventsSync(subjectDataLayer.getSubjectSync().id);
        CompletedSession todaysSession = QuestionnaireAnswersKt.findSessionCompletedOn(context, AppUtils.startOfDay(new DateTime()));
        // Returns as soon as today is outstanding, so yesterday is checked only when today is
        // complete or not due.
        if (todaysSession == null && isDiaryDue(context, events, AppUtils.startOfDay(new DateTime()))) {
            return true;
        } else {
            if (Cohort.Companion.isTwoDaysAfterDose(events)) {
                CompletedSession missingDiary = QuestionnaireAnswersKt.findSessionCompletedOn(context, AppUtils.startOfDay(new DateTime()).minusDays(1));
                if (missingDiary == null && isDiaryDue(context, events, AppUtils.startOfDay(new DateTime()).minusDays(1))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Outside the cohort period a diary is always due. Inside it, a diary is due only if
     * reportable symptoms exist from the day before. For example, checking today with an empty
     * symptom list from yesterday's start returns false.
     */
    public static boolean isDiaryDue(Context context, List<? extends EventRecord> events,
                                     DateTime dateTime) {
        if (Cohort.Companion.isWithinCohortPeriod(events, dateTime)) {
            Enrolment subject = new AvailabilityRepository(context).getSubjectSync();
            // The subject is loaded here only to choose Celsius or not from its language's
            // temperature unit.
            List<String> symptoms = SymptomsKt.getReportableSymptoms(context, (dateTime.minusDays(1)), Objects.equals(AppUtils.getTemperatureUnit(context, subject.Language.Id), "Celsius"));
            if (symptoms.isEmpty())
                return false;
        }
        return true;
    }

}
