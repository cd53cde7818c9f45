package com.study.diary.data.model;

import app.data.model.Language;
import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A subject enrolment prepared on this device and sent to the server. conflict is set when the
 * server refuses it: the site user must log in again, or the subject id is taken.
 */
public class InstallationEntity extends StoredRecord {
    public static final int NO_CONFLICT = 0;
    public static final int REAUTH_CONFLICT = 1;
    public static final int DUPLICATE_SUBJECT_CONFLICT = 2;

    @SerializedName("Id")
    public String id;
    @SerializedName("ClientFacingSubjectName")
    public String clientFacingSubjectName;
    @SerializedName("DeviceId")
    public String deviceId;
    @SerializedName("EnrolmentDate")
    public String enrolmentDate;
    @SerializedName("JourneyGroupId")
    public String journeyGroupId;
    @SerializedName("JourneyId")
    public String journeyId;
    @SerializedName("SiteInstanceId")
    public String siteInstanceId;
    @SerializedName("Language")
    public Language language;
    @SerializedName("CapturePoints")
    public List<CapturePointEntity> capturePoints;
    @SerializedName("Conflict")
    public int conflict;
}
