package app.data.entity;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

/**
 * A push message sent to the subject, with its local read and deleted flags.
 */
public class QuestionnaireInfo extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("Name")
    public String name;
    @SerializedName("Content")
    public String content;
    /** Epoch milliseconds. */
    @SerializedName("SentTime")
    public long sentTime;
    @SerializedName("Icon")
    public int icon;
    @SerializedName("IsRead")
    public boolean read;
    @SerializedName("IsDeleted")
    public boolean deleted;
}
