package com.study.diary.data.model;

import app.data.model.StoredRecord;
import app.survey.app.util.Clock;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An access token of a site user with its expiry.
 */
public class TokenEntity extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("Username")
    public String username;
    @SerializedName("AccessToken")
    public String accessToken;
    @SerializedName("TokenType")
    public String tokenType;
    /** Milliseconds. */
    @SerializedName("ExpiresIn")
    public long expiresIn;
    @SerializedName("IssuedAt")
    public Date issuedAt;
    @SerializedName("ExpiresAt")
    public Date expiresAt;

    /** True until the expiry time has passed. */
    public boolean isValid() {
        return expiresAt != null && Clock.now().getTime().before(expiresAt);
    }
}
