package app.data.entity;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

/**
 * A request to the study server kept until it has been sent: its name, its body and the record it
 * is about.
 */
public class PendingRequest extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("Name")
    public String name;
    @SerializedName("Body")
    public String body;
    @SerializedName("RecordId")
    public String recordId;
    @SerializedName("CreatedAt")
    public long createdAt;
}
