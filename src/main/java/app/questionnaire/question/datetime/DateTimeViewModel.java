/*
 * Backs a date-and-time question row. The constructor works out behaviour and the date and time
 * formats, taken from the first config's dateTimeConfig or else from the question's settings JSON.
 * It then restores any saved answer into selectedDate and selectedTime, and for ten listed
 * question ids it computes the picker's minimum and maximum dates. The pickers call onDateSet and
 * onTimeSet, which merge the two halves through combineDateTime and save the result with
 * saveAnswer in the config_date_format pattern. getValidationError then checks, under behaviour 3,
 * that the date and the time were either both set or neither.
 */
package app.questionnaire.question.datetime;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.jaldevio.sdk.san10905.R;
import com.google.gson.Gson;

import app.diary.QuestionnaireContext;
import app.questionnaire.QuestionnaireSectionView;
import app.questionnaire.util.QuestionnaireAnswersKt;
import app.questionnaire.question.QuestionViewModel;
import com.vendor.sdk.config.model.DateTimeConfig;
import app.enrolment.session.AnswerEntry;
import com.vendor.sdk.data.model.question.AnswerError;
import app.client.sdk.data.enrolment.model.QuestionType;
import app.survey.app.util.DateUtil;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class DateTimeViewModel extends QuestionViewModel implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    /**
     * Only the value 3 changes anything in this class: it makes getValidationError require both
     * the date and the time once either is set.
     */
    public int behaviour;
    public String dateFormat;
    public String timeFormat;
    /**
     * The default "24" is kept when a config's clockFormat is neither 0 nor 1.
     */
    public String clockFormat = "24";
    /**
     * selectedDate and selectedTime stay null until an answer is parsed or a picker fires. Every
     * assignment truncates selectedDate to midnight.
     */
    public Calendar selectedDate = null;
    public Calendar selectedTime = null;

    /**
     * Stays false until an answer exists. After that it is true unless the question is read-only.
     */
    public ObservableBoolean enabled = new ObservableBoolean(false);

    /**
     * The two flags only ever go from false to true here. They record which halves have a value,
     * for getValidationError.
     */
    public boolean timeSet = false;
    public boolean dateSet = false;

    /**
     * The bounds hold decimal epoch milliseconds. They stay empty strings for any question outside
     * the listed ids.
     */
    public ObservableField<String> minDateValue = new ObservableField<>("");
    public ObservableField<String> maxDateValue = new ObservableField<>("");

    public DateTimeViewModel(Context context,
                             AnswerEntry question,
                             List<AnswerEntry> contextualAnswers,
                             String questionUuid,
                             QuestionnaireSectionView navigator,
                             QuestionnaireContext qContext) {
        super(context, question, questionUuid, navigator, qContext);

        Exception e2;
        // The config path needs a non-empty configs list whose first entry has a dateTimeConfig.
        // Only index 0 is ever read.
        if (question.question.configs != null && !question.question.configs.isEmpty() && question.question.configs.get(0).dateTimeConfig != null) {
            try {
                DateTimeConfig dateTimeConfig = question.question.configs.get(0).dateTimeConfig;
                this.behaviour = dateTimeConfig.behaviour;
                // A null or empty format falls back to the config_date_format resource.
                this.dateFormat = (dateTimeConfig.format == null || dateTimeConfig.format.isEmpty()) ? context.getString(R.string.config_date_format) : dateTimeConfig.format;

                // 0 selects 12-hour and 1 selects 24-hour. Any other value, such as 2, keeps the
                // field default "24".
                switch (dateTimeConfig.clockFormat) {
                    case 0:
                        this.clockFormat = "12";
                        break;

                    case 1:
                        this.clockFormat = "24";
                        break;

                    default:
                        //do nothing
                        break;
                }

                if (this.clockFormat.equals("24")) {
                    this.timeFormat = "HH:mm";
                } else {
                    this.timeFormat = "hh:mma";
                }

                // The date pattern is brought in line with the clock. With clockFormat "24", "dd
                // MMM yyyy hh:mma" becomes "dd MMM yyyy HH:mm"; in 12-hour mode HH becomes hh and
                // mm gains an a unless mma is already present.
                if (this.clockFormat.equals("24")) {
                    this.dateFormat = this.dateFormat.replace("hh", "HH");
                    this.dateFormat = this.dateFormat.replace("mma", "mm");
                } else {
                    this.dateFormat = this.dateFormat.replace("HH", "hh");
                    if (!this.dateFormat.contains("mma")) {
                        this.dateFormat = this.dateFormat.replace("mm", "mma");
                    }
                }
            } catch (Exception pe) {
                // Any exception in the config block goes to navigator.onError, and the constructor
                // carries on with whatever fields were already set.
                e2 = pe;
                navigator.onError(e2);
                e2.printStackTrace();
            }
        } else {
            DateTimeSettings dateTimeSettings;
            if (question.question.settingsJson != null) {
                // A null result from Gson falls back to a fresh DateTimeSettings: behaviour 3,
                // empty format and empty clockFormat.
                DateTimeSettings loaded = new Gson().fromJson(question.question.settingsJson, DateTimeSettings.class);
                if (loaded == null) {
                    dateTimeSettings = new DateTimeSettings();
                } else {
                    dateTimeSettings = loaded;
                }
            } else {
                dateTimeSettings = new DateTimeSettings();
            }

            this.behaviour = dateTimeSettings.behaviour;
            // A null clockFormat becomes "24". An empty one, as in fresh settings, is not "24", so
            // the next lines choose the 12-hour time format "hh:mma".
            this.clockFormat = dateTimeSettings.clockFormat == null ? "24" : dateTimeSettings.clockFormat;
            // A non-empty format goes through buildTimeFormat, which reads the settings' own
            // clockFormat rather than the value just stored here.
            this.dateFormat = (dateTimeSettings.format == null || dateTimeSettings.format.isEmpty()) ? context.getString(R.string.config_date_format) : dateTimeSettings.buildTimeFormat();
            if (this.clockFormat.equals("24")) {
                this.timeFormat = "HH:mm";
            } else {
                this.timeFormat = "hh:mma";
            }
        }

        // A saved answer exists only when the stored answer string is non-empty. With no answer,
        // enabled stays false and both flags stay false.
        if (getFormatName() != null && !getFormatName().isEmpty()) {
            this.enabled.set(question.question.readOnly ? false : true);
            try {
                Calendar parsed = Calendar.getInstance();
                // The answer is parsed with config_date_format, the same pattern onDateSet and
                // onTimeSet save with, so a saved answer reads back here.
                parsed.setTime(DateUtil.parse(getFormatName(), context.getString(R.string.config_date_format)));

                // Both halves come from one parse. selectedDate is cut to midnight, while
                // selectedTime keeps the full instant, because combineDateTime takes only date
                // fields from the first and only time fields from the second.
                this.selectedDate = (Calendar) parsed.clone();
                this.selectedDate.set(Calendar.HOUR_OF_DAY, 0);
                this.selectedDate.set(Calendar.MINUTE, 0);
                this.selectedDate.set(Calendar.SECOND, 0);
                this.selectedDate.set(Calendar.MILLISECOND, 0);
                this.dateSet = true;

                this.selectedTime = (Calendar) parsed.clone();
                this.timeSet = true;
            } catch (Exception e) {
                e2 = e;
                // On a parse failure the error is reported, and the flags stay false because the
                // assignments before them did not run.
                navigator.onError(e2);
            }
        }

        Date minValue = null;
        Date maxValue = null;
        // Bounds are computed only for the ten global question ids added below.
        List<String> hideFollowUpNrsQuestion = new ArrayList();
        hideFollowUpNrsQuestion.add("03a6b6ac-2286-4fec-9a98-880977582abc");
        hideFollowUpNrsQuestion.add("e247303b-c43a-4321-bf3b-8aaf5e7dbffa");
        hideFollowUpNrsQuestion.add("9d1e332e-129b-440a-b4d6-d727b08211d9");
        hideFollowUpNrsQuestion.add("b1636e44-5d72-4644-a206-441e3a59ec7c");
        hideFollowUpNrsQuestion.add("a6bfdc15-5ade-4727-851b-31f5ac3f6d7c");
        hideFollowUpNrsQuestion.add("d9b18217-a98f-463a-9177-fe0d9e884620");
        hideFollowUpNrsQuestion.add("30760d61-2279-4479-9448-95dc5a43739b");
        hideFollowUpNrsQuestion.add("00178952-45cb-410d-beb3-bdd37e082f55");
        hideFollowUpNrsQuestion.add("df7eca16-354b-4fd0-82f2-3b3213af2f25");
        hideFollowUpNrsQuestion.add("f8421dcb-1638-42c1-9cba-1640982f73d0");

        if (hideFollowUpNrsQuestion.contains(question.getGlobalQuestionId())) {
            // Both bounds start at today's midnight. The branches below widen them, and ids whose
            // branch does not apply keep this today-only window.
            minValue = LocalDate.now().toDate();
            maxValue = LocalDate.now().toDate();

            String lastAssessmentDate;
            // The five ids tested here are exactly the ones other listed ids pair with. Each gets
            // a window from midnight two days ago to the end of today; if today is Friday, that is
            // Wednesday 00:00 to Friday 23:59:59.999.
            if (question.getGlobalQuestionId().equals("03a6b6ac-2286-4fec-9a98-880977582abc") ||
                    question.getGlobalQuestionId().equals("9d1e332e-129b-440a-b4d6-d727b08211d9") ||
                    question.getGlobalQuestionId().equals("df7eca16-354b-4fd0-82f2-3b3213af2f25") ||
                    question.getGlobalQuestionId().equals("30760d61-2279-4479-9448-95dc5a43739b") ||
                    question.getGlobalQuestionId().equals("a6bfdc15-5ade-4727-851b-31f5ac3f6d7c")) {
                minValue = DateTime.now().minusDays(2).withTimeAtStartOfDay().toDate();
                // millisOfDay().withMaximumValue() moves now to the last millisecond of today.
                maxValue = DateTime.now().millisOfDay().withMaximumValue().toDate();
            }
            // The lower bound is the answer to the paired question in contextualAnswers. If that
            // is empty, it is qContext.hospitalLog.startDate passed through AppUtils.formatDate.
            // qContext must be non-null here.
            if (question.getGlobalQuestionId().equals("e247303b-c43a-4321-bf3b-8aaf5e7dbffa")) {
                lastAssessmentDate = QuestionnaireAnswersKt.getAnswerOrEmptyString(contextualAnswers, "03a6b6ac-2286-4fec-9a98-880977582abc");
                if (lastAssessmentDate.isEmpty()) {
                    lastAssessmentDate = AppUtils.formatDate(qContext.hospitalLog.startDate, context);
                }
                minValue = DateUtil.parse(lastAssessmentDate, context.getString(R.string.config_date_format));
                maxValue = DateTime.now().millisOfDay().withMaximumValue().toDate();
            }
            // Same as the block above, but paired with a different earlier answer, and falling
            // back to qContext.adverseEvent.startDate, so qContext must again be non-null.
            if (question.getGlobalQuestionId().equals("b1636e44-5d72-4644-a206-441e3a59ec7c")) {
                lastAssessmentDate = QuestionnaireAnswersKt.getAnswerOrEmptyString(contextualAnswers, "9d1e332e-129b-440a-b4d6-d727b08211d9");
                if (lastAssessmentDate.isEmpty()) {
                    lastAssessmentDate = AppUtils.formatDate(qContext.adverseEvent.startDate, context);
                }
                minValue = DateUtil.parse(lastAssessmentDate, context.getString(R.string.config_date_format));
                maxValue = DateTime.now().millisOfDay().withMaximumValue().toDate();
            }
            // Same pattern again, with qContext.medicationLog.startDate as the fallback.
            if (question.getGlobalQuestionId().equals("d9b18217-a98f-463a-9177-fe0d9e884620")) {
                lastAssessmentDate = QuestionnaireAnswersKt.getAnswerOrEmptyString(contextualAnswers, "a6bfdc15-5ade-4727-851b-31f5ac3f6d7c");
                if (lastAssessmentDate.isEmpty()) {
                    lastAssessmentDate = AppUtils.formatDate(qContext.medicationLog.startDate, context);
                }
                minValue = DateUtil.parse(lastAssessmentDate, context.getString(R.string.config_date_format));
                maxValue = DateTime.now().millisOfDay().withMaximumValue().toDate();
            }
            // This pairing has no fallback: an empty earlier answer leaves both bounds at today's
            // midnight.
            if (question.getGlobalQuestionId().equals("f8421dcb-1638-42c1-9cba-1640982f73d0")) {
                lastAssessmentDate = QuestionnaireAnswersKt.getAnswerOrEmptyString(contextualAnswers, "df7eca16-354b-4fd0-82f2-3b3213af2f25");
                if (!lastAssessmentDate.isEmpty()) {
                    minValue = DateUtil.parse(lastAssessmentDate, context.getString(R.string.config_date_format));
                    maxValue = DateTime.now().millisOfDay().withMaximumValue().toDate();
                }
            }
            // Same as the block above, with no fallback for an empty earlier answer.
            if (question.getGlobalQuestionId().equals("00178952-45cb-410d-beb3-bdd37e082f55")) {
                lastAssessmentDate = QuestionnaireAnswersKt.getAnswerOrEmptyString(contextualAnswers, "30760d61-2279-4479-9448-95dc5a43739b");
                if (!lastAssessmentDate.isEmpty()) {
                    minValue = DateUtil.parse(lastAssessmentDate, context.getString(R.string.config_date_format));
                    maxValue = DateTime.now().millisOfDay().withMaximumValue().toDate();
                }
            }

            // The lower bound is raised to AppUtils.getEarliestSelectableDate(context) when it would be earlier.
            if (minValue.before(AppUtils.getEarliestSelectableDate(context).toDate())) {
                minValue = AppUtils.getEarliestSelectableDate(context).toDate();
            }

            // The bounds are stored as epoch milliseconds in decimal text.
            this.minDateValue.set(Long.toString(minValue.getTime()));
            this.maxDateValue.set(Long.toString(maxValue.getTime()));
        }
    }

    /**
     * Builds one instant from the day, month and year of date and the hour, minute, second and
     * millisecond of time. A date of the 15th with a time of 14:30 gives the 15th at 14:30:00.000.
     */
    public final Date combineDateTime(Calendar date, Calendar time) {
        Calendar combined = Calendar.getInstance();
        if (date != null) {
            combined.set(Calendar.DATE, date.get(Calendar.DATE));
            combined.set(Calendar.MONTH, date.get(Calendar.MONTH));
            combined.set(Calendar.YEAR, date.get(Calendar.YEAR));
        } else {
            // With no date, the placeholder day is 1 January 1901.
            combined.set(Calendar.DATE, 1);
            combined.set(Calendar.MONTH, 0);
            combined.set(Calendar.YEAR, 1901);
        }

        if (time != null) {
            combined.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            combined.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            combined.set(Calendar.SECOND, time.get(Calendar.SECOND));
            combined.set(Calendar.MILLISECOND, time.get(Calendar.MILLISECOND));
        } else {
            // With no time, the instant falls at midnight of the chosen day.
            combined.set(Calendar.HOUR_OF_DAY, 0);
            combined.set(Calendar.MINUTE, 0);
            combined.set(Calendar.SECOND, 0);
            combined.set(Calendar.MILLISECOND, 0);
        }
        return combined.getTime();
    }

    @Override
    public AnswerError getValidationError() {
        AnswerError e = null;

        // Under behaviour 3, exactly one half being set is invalid; for example, a date with no
        // time gives INVALID_ANSWER keyed by the question name and type. Neither half set passes,
        // and any other behaviour never fails.
        if (this.behaviour == 3 && (this.dateSet || this.timeSet)) {
            if (!this.dateSet || !this.timeSet) {
                e = new AnswerError(getDefaultValue(), QuestionType.fromString(question.question.type), "INVALID_ANSWER");
            }
        }

        return e;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The picked hour and minute go on a fresh Calendar with seconds zeroed. Its date part is
        // ignored, since combineDateTime takes the date from selectedDate.
        this.selectedTime = Calendar.getInstance();
        this.selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.selectedTime.set(Calendar.MINUTE, minute);
        this.selectedTime.set(Calendar.SECOND, 0);
        this.selectedTime.set(Calendar.MILLISECOND, 0);
        // If no date has been picked yet, the saved instant is 1 January 1901 at the chosen time.
        Date date = combineDateTime(this.selectedDate, this.selectedTime);
        // timeSet is raised before saveAnswer, so anything run during saving already sees the time
        // as set.
        this.timeSet = true;
        saveAnswer(DateUtil.format(context.getString(R.string.config_date_format), date));
        this.enabled.set(this.question.question.readOnly ? false : true);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.selectedDate = Calendar.getInstance();
        this.selectedDate.set(Calendar.DATE, dayOfMonth);
        // DatePicker months are zero-based like Calendar.MONTH, so month passes through unchanged;
        // a month of 2 is March.
        this.selectedDate.set(Calendar.MONTH, month);
        this.selectedDate.set(Calendar.YEAR, year);
        this.selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        this.selectedDate.set(Calendar.MINUTE, 0);
        this.selectedDate.set(Calendar.SECOND, 0);
        this.selectedDate.set(Calendar.MILLISECOND, 0);
        // If no time has been picked yet, the saved instant is the chosen day at midnight.
        Date date = combineDateTime(this.selectedDate, this.selectedTime);
        this.dateSet = true;
        saveAnswer(DateUtil.format(context.getString(R.string.config_date_format), date));
        this.enabled.set(this.question.question.readOnly ? false : true);
    }
}
