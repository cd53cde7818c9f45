package com.study.diary.data.model;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

/**
 * A study form; only published ones are shown.
 */
public class FormEntity extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("IsPublished")
    public boolean published;
}
