package app.study.core.data.entity;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

/**
 * The study this device takes part in, with the server environment it lives in.
 */
public class StudyEntity extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("StudyId")
    public int studyId;
    @SerializedName("StudyInstanceId")
    public String studyInstanceId;
    @SerializedName("Environment")
    public String environment;
    @SerializedName("Name")
    public String name;
    /** A required length ("8") or a pattern the whole subject id must match. */
    @SerializedName("SubjectIdFormat")
    public String subjectIdFormat;
}
