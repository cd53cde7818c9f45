package com.study.diary.data.model;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

/**
 * A value captured at enrolment for one capture point.
 */
public class CapturePointEntity extends StoredRecord {
    @SerializedName("CapturePointId")
    public String capturePointId;
    @SerializedName("Data")
    public String data;
}
