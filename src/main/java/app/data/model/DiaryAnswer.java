package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer given to one question of a session; questionId is the question's global id.
 */
public class DiaryAnswer extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("QuestionId")
    public String questionId;
    @SerializedName("Answer")
    public String answer;
    /** What the answer is given for: the id of a measurement's unit, else null. */
    @SerializedName("TargetId")
    public String targetId;
}
