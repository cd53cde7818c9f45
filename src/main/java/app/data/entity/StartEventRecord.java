package app.data.entity;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

/**
 * The window in which a questionnaire is available: from its start event plus startEventOffset days
 * to its end event plus endEventOffset days, or open-ended without an end event.
 */
public class StartEventRecord extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("QuestionnaireGlobalId")
    public String questionnaireGlobalId;
    @SerializedName("StartEventId")
    public String startEventId;
    @SerializedName("StartEventOffset")
    public int startEventOffset;
    @SerializedName("EndEventId")
    public String endEventId;
    @SerializedName("EndEventOffset")
    public int endEventOffset;
}
