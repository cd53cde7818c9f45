/*
 * Holds one study site as Gson maps it from JSON: its id, its name, its code read from the key
 * SiteCode, and its list of site forms.
 */
package com.study.diary.data.model;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A study site with the forms it uses.
 */
public class SiteEntity extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("Name")
    public String name;
    @SerializedName("SiteCode")
    public String code;
    @SerializedName("Forms")
    public List<SiteFormEntity> forms;
}
