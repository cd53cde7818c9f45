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
}
