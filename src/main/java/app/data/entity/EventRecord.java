package app.data.entity;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An event of the subject's journey (site visit, dose, submitted questionnaire...) at its time on
 * the timeline. Type 1 events are the start and end events of questionnaire windows.
 */
public class EventRecord extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("SubjectId")
    public String subjectId;
    /** The id StartEventRecord.startEventId refers to. */
    @SerializedName("EventId")
    public String eventId;
    @SerializedName("EventGlobalIdentifier")
    public String eventGlobalIdentifier;
    @SerializedName("QuestionnaireId")
    public String questionnaireId;
    @SerializedName("TimelineDateTime")
    public Date eventTime;
    @SerializedName("Text")
    public String text;
    @SerializedName("Type")
    public int type;
    @SerializedName("IsSiteVisit")
    public boolean siteVisit;
    @SerializedName("IsVisibleOnExternalUI")
    public boolean visible;
}
