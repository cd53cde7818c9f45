package app.enrolment.session;

import android.content.Context;

import app.client.sdk.api.models.MeasurementOptionConfig;
import app.data.model.DiaryAnswer;
import app.survey.app.BaseApplication;
import app.survey.data.model.QuestionConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One answer row of a questionnaire session: the question, the target it is answered for, and the
 * stored answer record (whose questionId is the question's global id).
 */
public class AnswerEntry {
    public Question question;
    public Target target = new Target();
    public DiaryAnswer answer;
    public boolean hidden;

    public String getGlobalQuestionId() {
        return answer.questionId;
    }

    /** Tells entries apart: the question together with its target. */
    public Object getKey() {
        return Arrays.asList(getGlobalQuestionId(), target.id);
    }

    public boolean isHidden() {
        return hidden;
    }

    /** Sets the answer and saves the record. */
    public void setAnswer(Context context, String value) {
        answer.answer = value;
        BaseApplication.getDataStore(context).save(answer);
    }

    /** The question as defined by the questionnaire. */
    public static class Question {
        public String type;
        public String name;
        public String text;
        public int order;
        public boolean readOnly;
        public boolean required;
        public String settingsJson;
        public String configJson;
        public String translationKey;
        public List<QuestionConfig> configs = new ArrayList<>();
        public List<MeasurementOptionConfig> options;
    }

    /** What the question is answered for (e.g. a unit), with its id and name. */
    public static class Target {
        public String id;
        public String name;
    }
}
