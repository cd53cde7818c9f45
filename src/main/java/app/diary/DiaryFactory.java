/*
 * Builds the QuestionnaireContext that prefills a questionnaire and looks up stored sessions.
 * createDiaryForId always sets the id. For three known ids it also sets the temperature unit from
 * the enrolled subject's language. For the daily diary it further stamps today's date and, inside
 * the cohort period, the symptoms reportable from the start of today. createDiaryForDate does the
 * daily-diary work for a given "dd MMM yyyy" date, taking symptoms from the day before it.
 * getQuestionnaire queries the data store for a CompletedSession matching an id.
 */
package app.diary;

import android.content.Context;

import app.data.db.DatabaseImpl;
import app.data.model.CompletedSession;
import app.data.entity.EventRecord;
import app.data.model.Enrolment;
import app.data.query.QueryBuilder;
import app.data.store.DataStore;
import app.enrolment.AvailabilityRepository;
import app.survey.app.BaseApplication;
import app.survey.app.BaseRepository;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import kotlin.collections.CollectionsKt;

public final class DiaryFactory {

    /**
     * Finds a completed diary session for the given questionnaire id
     */
    public static CompletedSession getQuestionnaire(Context context, String globalId) {

        DataStore database = BaseApplication.getDataStore(context);
        QueryBuilder query = QueryBuilder.of(CompletedSession.class);
        // Only rows whose CompletedAt equals 0 are matched, alongside the id filter below.
        query.where("CompletedAt", 0);
        query.where("GlobalQuestionnaireId", globalId);
        query.orderBy("LastUpdated", false);

        // firstOrNull yields null when no row matches. The cast requires the data store to be a
        // DatabaseImpl.
        return (CompletedSession) CollectionsKt.firstOrNull(((DatabaseImpl) database).query(query));
    }


    public static QuestionnaireContext createDiaryForId(Context context, String globalId) {

        QuestionnaireContext data = new QuestionnaireContext(null, null, null, null, null, null, null, null, 255);

        Enrolment subject = new AvailabilityRepository(context).getSubjectSync();

        data.globalQuestionnaireId = globalId;
        // A String switch throws NullPointerException on a null id. An unlisted id falls through,
        // leaving only globalQuestionnaireId set.
        switch (globalId) {

            case "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d":

                data.setTemperatureUnit(AppUtils.getTemperatureUnit(context,
                    subject.Language.Id
                ));
                break;


            // Daily Diary
            case "eade8455-420e-4a33-931d-38ff280c4e82": {

                BaseRepository subjectDataLayer = new AvailabilityRepository(context);

                // Locale.UK keeps English month abbreviations whatever the device locale. The same
                // pattern is what createDiaryForDate and MissedDiaryDates use, so the string can
                // be passed between them.
                data.diaryDate = new SimpleDateFormat("dd MMM yyyy", Locale.UK).format(new Date());

                data.setTemperatureUnit(AppUtils.getTemperatureUnit(context,
                    subject.Language.Id
                ));

                //Update symptoms if in cohort period

                List<EventRecord> events = subjectDataLayer.getEventsSync(subject.id);

                if (Cohort.Companion.isWithinCohortPeriod(events, DateTime.now())) {
                    // The Celsius flag comes from comparing the unit string. Objects.equals gives
                    // false for a null unit rather than throwing.
                    data.ongoingSymptoms = SymptomsKt.getReportableSymptoms(context, AppUtils.startOfDay(new DateTime()), Objects.equals(data.temperatureUnit, "Celsius"));
                }
                break;
            }

            case "ad908108-3513-4d5c-835c-46412a31b447":

                data.setTemperatureUnit(AppUtils.getTemperatureUnit(context,
                    subject.Language.Id
                ));
                break;
        }

        return data;
    }

    /**
     * Create a QuestionnaireContext for the given date
     */
    public static QuestionnaireContext createDiaryForDate(Context context, String date) {
        // The string must match "dd MMM yyyy" or parsing throws IllegalArgumentException. The
        // result carries no time of day, so it is midnight of that date.
        DateTime diaryDateTime = DateTime.parse(date, DateTimeFormat.forPattern("dd MMM yyyy"));
        QuestionnaireContext data = new QuestionnaireContext(null, null, null, null, null, null, null, null, 255);
        Enrolment subject = new AvailabilityRepository(context).getSubjectSync();

        // This path always builds the daily diary.
        data.globalQuestionnaireId = "eade8455-420e-4a33-931d-38ff280c4e82";
        BaseRepository subjectDataLayer = new AvailabilityRepository(context);
        data.diaryDate = new SimpleDateFormat("dd MMM yyyy", Locale.UK).format(diaryDateTime.toDate());
        data.setTemperatureUnit(AppUtils.getTemperatureUnit(context, subject.Language.Id));

        List<EventRecord> events = subjectDataLayer.getEventsSync(subject.id);
        if (Cohort.Companion.isWithinCohortPeriod(events, diaryDateTime)) {
            // Symptoms come from midnight of the day before the diary date, whereas
            // createDiaryForId uses the start of today.
            data.ongoingSymptoms = SymptomsKt.getReportableSymptoms(context, diaryDateTime.minusDays(1), Objects.equals(data.temperatureUnit, "Celsius"));
        }


        return data;
    }

}
