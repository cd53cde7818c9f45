package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A questionnaire session of the subject with its answers. CompletedAt stays 0 while the session is
 * unfinished; SubmittedAt stays 0 until the server has it. Sessions are keyed by SessionId.
 */
public class CompletedSession extends StoredRecord {
    @SerializedName("SessionId")
    public String id;
    /** The stored (local) id of the questionnaire. */
    @SerializedName("QuestionnaireId")
    public String questionnaireId;
    /** The global id of the questionnaire. */
    @SerializedName("GlobalQuestionnaireId")
    public String diaryId;
    @SerializedName("SubjectId")
    public String subjectId;
    @SerializedName("StartedAt")
    public long startedAt;
    @SerializedName("CompletedAt")
    public long finishedAt;
    /** When the server received the session. */
    @SerializedName("SubmittedAt")
    public long timestamp;
    @SerializedName("LastUpdated")
    public long updatedAt;
    @SerializedName("TimezoneOffset")
    public int timezoneOffset;
    @SerializedName("Reviewable")
    public boolean reviewable;
    @SerializedName("CurrentPage")
    public int currentPage;
    @SerializedName("Answers")
    public List<DiaryAnswer> answers;

    @Override
    public String idKey() {
        return "SessionId";
    }
}
