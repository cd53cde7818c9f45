package app.data.model;

import com.google.gson.annotations.SerializedName;
import com.study.diary.data.model.SecurityInfoEntity;
import com.study.diary.data.model.SiteEntity;

import java.util.List;

/**
 * A subject's enrolment at a site. The device's own subject is the one enrolment stored with
 * IsActive true; the site's other subjects are kept with IsActive false.
 */
public class Enrolment extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("SubjectId")
    public String subjectId;
    @SerializedName("ClientFacingSubjectName")
    public String clientFacingSubjectName;
    @SerializedName("DeviceId")
    public String deviceId;
    @SerializedName("IsActive")
    public boolean active;
    /** A SubjectState value. */
    @SerializedName("State")
    public int state;
    @SerializedName("SiteId")
    public String siteId;
    @SerializedName("Site")
    public SiteEntity site;
    @SerializedName("Language")
    public Language Language;
    @SerializedName("SecurityInfo")
    public SecurityInfoEntity securityInfo;
    @SerializedName("JourneyGroupId")
    public String journeyGroupId;
    @SerializedName("Journeys")
    public List<String> journeys;
    @SerializedName("Details")
    public Details details;

    /** A detail value kept with the subject. */
    public static class Details {
        @SerializedName("Value")
        public Object value;
    }
}
