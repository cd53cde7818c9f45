package app.data.entity;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

/**
 * A subject setting: the question text and the subject's answer.
 */
public class Setting extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("SubjectId")
    public String subjectId;
    @SerializedName("Text")
    public String text;
    @SerializedName("Value")
    public String value;
}
