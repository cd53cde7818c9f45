/*
 * Holds one site permission as Gson maps it from the JSON keys Id and CanEnrol; the constructor
 * sets both fields directly from its arguments.
 */
package com.study.diary.data.model;

import app.data.model.StoredRecord;

import com.google.gson.annotations.SerializedName;

/**
 * A site permission of a site user.
 */
public class PermissionEntity extends StoredRecord {
    @SerializedName("Id")
    public String id;
    @SerializedName("CanEnrol")
    public boolean canEnrol;

    public PermissionEntity(String id, boolean canEnrol) {
        this.id = id;
        this.canEnrol = canEnrol;
    }
}
