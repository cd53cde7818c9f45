/*
 * Holds one site form as Gson maps it from the JSON keys Id, Language and Code, all kept as
 * strings.
 */
package com.study.diary.data.model;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

/**
 * A site form in one language.
 */
public class SiteFormEntity extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("Language")
    public String language;
    @SerializedName("Code")
    public String code;
}
