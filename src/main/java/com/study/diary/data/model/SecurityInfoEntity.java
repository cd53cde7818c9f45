package com.study.diary.data.model;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

/**
 * The subject's PIN and security question; infoUpdated tells which side changed it last.
 */
public class SecurityInfoEntity extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("Pin")
    public String pin;
    @SerializedName("SecurityQuestion")
    public String securityQuestion;
    @SerializedName("SecurityAnswer")
    public String securityAnswer;
    @SerializedName("LastUpdated")
    public Long lastUpdated;
    @SerializedName("InfoUpdated")
    public Long infoUpdated;
}
