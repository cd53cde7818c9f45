/*
 * Holds a site user's record: credentials, token, admin and authorised flags, server title and
 * message, and permissions. Gson maps each field from the JSON key in its annotation, so a Java
 * field can be renamed without changing the stored or received form.
 */
package com.study.diary.data.model;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A site staff member who has logged in on this device, kept for offline login.
 */
public class SiteUser extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("Username")
    public String username;
    @SerializedName("IsGssoUser")
    public boolean isGssoUser;
    @SerializedName("PasswordHash")
    public String passwordHash;
    @SerializedName("GssoId")
    public String gssoId;
    @SerializedName("GssoToken")
    public String gssoToken;
    /**
     * A primitive, so it reads 0 rather than null when never set.
     */
    @SerializedName("LastUpdated")
    public long lastUpdated;
    @SerializedName("Token")
    public TokenEntity token;
    @SerializedName("Authorised")
    public boolean authorised;
    @SerializedName("IsAdmin")
    public boolean admin;
    @SerializedName("Title")
    public String title;
    @SerializedName("Message")
    public String message;
    /**
     * Starts as an empty list, so a user built in code has no permissions rather than null.
     */
    @SerializedName("Permissions")
    public List<PermissionEntity> permissions = new ArrayList<>();
}
