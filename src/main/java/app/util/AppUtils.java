package app.util;

import android.content.Context;

import com.jaldevio.sdk.request.ApiService;
import com.jaldevio.sdk.request.model.JourneyApiModel;
import com.jaldevio.sdk.request.model.LanguageApiModel;
import com.jaldevio.sdk.request.model.SiteApiModel;
import com.jaldevio.sdk.request.model.SubjectInformationApiModel;
import com.jaldevio.sdk.request.model.response.ActivateSubjectResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldevio.sdk.san10905.R;

import app.data.entity.EventRecord;
import app.data.model.Enrolment;
import app.data.model.Language;
import app.survey.app.BaseRepository;

import com.study.diary.data.model.SecurityInfoEntity;
import com.study.diary.data.model.SiteEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The app's date, language and temperature-unit helpers, its study server API and the mappers
 * from the server's models to the stored entities.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The start of the given moment's calendar day in the local time zone: the app's "today".
     */
    public static DateTime startOfDay(DateTime dateTime) {
        return dateTime.withTimeAtStartOfDay();
    }

    /**
     * The temperature unit, "Celsius" or "Fahrenheit": the subject's TEMPERATURE_UNIT setting,
     * which HomePresenter stores, or else the unit of the language (or country) id, Fahrenheit
     * only for the United States (an id such as "US" or "en-US").
     */
    public static String getTemperatureUnit(Context context, String languageId) {
        String unit = context.getSharedPreferences("com.jaldevio.sdk.baselineapp", Context.MODE_PRIVATE)
                .getString("TEMPERATURE_UNIT", null);
        if (unit != null) {
            return unit;
        }
        String id = languageId == null ? "" : languageId.toUpperCase(Locale.ROOT).replace('_', '-');
        return id.equals("US") || id.endsWith("-US") ? "Fahrenheit" : "Celsius";
    }

    /**
     * The subject's temperature unit as the questionnaires name it: the id of the Celsius option
     * when the unit of the subject's language is Celsius, else the unit's name.
     */
    public static String getTemperatureUnitOption(Enrolment subject, Context context) {
        String unit = getTemperatureUnit(context, subject != null && subject.Language != null ? subject.Language.Id : null);
        return unit.equals("Celsius") ? "320a945f-5a8f-46dd-8620-afbae24edca0" : unit;
    }

    /**
     * Epoch milliseconds of today at the given time of day.
     */
    public static long todayAt(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The start of the date as text in R.string.config_date_format, the format date answers are
     * stored in.
     */
    public static String formatDate(LocalDate date, Context context) {
        return date.toDateTimeAtStartOfDay().toString(context.getString(R.string.config_date_format));
    }

    /**
     * The text of multi-language content for a language. The content is either plain text, which
     * is the same in every language, or a JSON object of texts by language id; a language it lacks
     * gets its first text.
     */
    public static String getContentForLanguage(String content, String languageId) {
        if (content == null || !content.trim().startsWith("{")) {
            return content;
        }
        JsonObject texts = JsonParser.parseString(content).getAsJsonObject();
        JsonElement text = texts.get(languageId);
        if (text == null && texts.size() > 0) {
            text = texts.entrySet().iterator().next().getValue();
        }
        return text == null ? "" : text.getAsString();
    }

    /** The study server's API, at the base URL of the context's application. */
    public static ApiService getApiService(Context context) {
        return new ApiService(context);
    }

    /** A subject of the server as one of the site's enrolments (not this device's: IsActive false). */
    public static Enrolment toEnrolment(ActivateSubjectResponse source) {
        Enrolment enrolment = new Enrolment();
        enrolment.subjectId = source.Id;
        enrolment.clientFacingSubjectName = source.ClientFacingSubjectName;
        enrolment.site = toSiteEntity(source.Site);
        enrolment.siteId = source.Site.Id;
        enrolment.Language = toLanguage(source.Language);
        SubjectInformationApiModel info = source.SubjectSecurityInformation;
        enrolment.securityInfo = info != null ? toSecurityInfo(info) : new SecurityInfoEntity();
        enrolment.state = source.State;
        enrolment.journeyGroupId = source.JourneyGroupId;
        enrolment.journeys = toJourneyIds(source.Journeys);
        return enrolment;
    }

    /** The server's security information of a subject as stored with the subject. */
    public static SecurityInfoEntity toSecurityInfo(SubjectInformationApiModel info) {
        SecurityInfoEntity security = new SecurityInfoEntity();
        security.id = info.Id;
        security.pin = info.Pin;
        security.securityQuestion = info.SecurityQuestion;
        security.securityAnswer = info.SecurityAnswer;
        security.lastUpdated = info.LastUpdated;
        security.infoUpdated = info.InfoUpdated;
        return security;
    }

    public static SiteEntity toSiteEntity(SiteApiModel source) {
        SiteEntity site = new SiteEntity();
        site.id = source.Id;
        site.name = source.Name;
        site.code = source.SiteCode;
        return site;
    }

    public static Language toLanguage(LanguageApiModel source) {
        Language language = new Language();
        language.Id = source.Id;
        language.code = source.Code;
        return language;
    }

    public static LanguageApiModel toLanguageApiModel(Language source) {
        LanguageApiModel language = new LanguageApiModel();
        language.Id = source.Id;
        language.Code = source.code;
        return language;
    }

    /** The ids of the journeys. */
    public static List<String> toJourneyIds(List<JourneyApiModel> journeys) {
        List<String> ids = new ArrayList<>();
        for (JourneyApiModel journey : journeys) {
            ids.add(journey.Id);
        }
        return ids;
    }

    /**
     * The earliest date a date question lets the subject pick: the day of the subject's first
     * journey event (its enrolment), or 1 January 1970 while none is stored.
     */
    public static LocalDate getEarliestSelectableDate(Context context) {
        BaseRepository repository = new BaseRepository(context);
        Enrolment subject = repository.getSubjectSync();
        long earliest = 0L;
        if (subject != null) {
            for (EventRecord event : repository.getEventsSync(subject.id)) {
                if (earliest == 0L || event.eventTime.getTime() < earliest) {
                    earliest = event.eventTime.getTime();
                }
            }
        }
        return new LocalDate(earliest);
    }
}
