package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An event recorded for a subject.
 */
public class SubjectEvent extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("SubjectId")
    public String subjectId;
}
