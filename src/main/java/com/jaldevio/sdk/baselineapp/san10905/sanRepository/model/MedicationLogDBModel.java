/*
 * Stores a medication log in Realm and converts it to and from the MedicationLog domain object.
 * Dates are kept as strings: the constructor that takes a MedicationLog writes each LocalDate with
 * toString, and toModel reads it back with LocalDate.parse, so a null date stays null both ways.
 * The getters and constructors reach the fields only through the realmGet$ and realmSet$ accessors
 * of the Realm proxy interface.
 */
package com.jaldevio.sdk.baselineapp.san10905.sanRepository.model;

import app.records.model.MedicationLog;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_MedicationLogDBModelRealmProxyInterface;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;

/**
 * Realm model for a medication log, shaped like HospitalEventDBModel: all three dates may be null,
 * both when stored and in toModel.
 */
public class MedicationLogDBModel extends RealmObject
        implements com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_MedicationLogDBModelRealmProxyInterface {

    /**
     * Realm primary key; the no-argument constructor fills it with a random UUID string.
     */
    @PrimaryKey
    public String id;
    public String name;
    public String reason;
    /**
     * The three date fields hold the text LocalDate.toString writes, or null; other non-null text
     * makes toModel fail inside LocalDate.parse.
     */
    public String lastUpdatedDate;
    public String startDate;
    public String endDate = null;

    public final String getId() {
        return realmGet$id();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final String getReason() {
        return realmGet$reason();
    }

    public final String getLastUpdatedDate() {
        return realmGet$lastUpdatedDate();
    }

    public final String getStartDate() {
        return realmGet$startDate();
    }

    public final String getEndDate() {
        return realmGet$endDate();
    }

    /**
     * Every other constructor ends here, and it sets each field through its realmSet$ accessor.
     */
    public MedicationLogDBModel(final String id, final String name, final String reason, final String lastUpdatedDate, final String startDate, final String endDate) {
        realmSet$id(id);
        realmSet$name(name);
        realmSet$reason(reason);
        realmSet$lastUpdatedDate(lastUpdatedDate);
        realmSet$startDate(startDate);
        realmSet$endDate(endDate);
    }

    /**
     * Realm needs a no-argument constructor: a random UUID id, an empty name and reason, no dates.
     */
    public MedicationLogDBModel() {
        this(UUID.randomUUID().toString(), "", "", null, null, null);
    }

    @NotNull
    public final MedicationLog toModel() {
        // A null stored date is passed on as null rather than parsed, so a log with no end date
        // converts cleanly.
        return new MedicationLog(getId(), getName(), getReason(),
                getLastUpdatedDate() == null ? null : LocalDate.parse(getLastUpdatedDate()),
                getStartDate() == null ? null : LocalDate.parse(getStartDate()),
                getEndDate() == null ? null : LocalDate.parse(getEndDate()));
    }

    public MedicationLogDBModel(@NotNull final MedicationLog medicationLog) {
        // The log's id is kept as the primary key, and each LocalDate becomes its toString text,
        // the form toModel parses back.
        this(medicationLog.id, medicationLog.name, medicationLog.reason,
                medicationLog.lastUpdatedDate == null ? null : medicationLog.lastUpdatedDate.toString(),
                medicationLog.startDate == null ? null : medicationLog.startDate.toString(),
                medicationLog.endDate == null ? null : medicationLog.endDate.toString());
    }

    /**
     * The realmGet$ and realmSet$ methods implement the proxy interface; here each one reads or
     * writes its plain field directly.
     */
    @Override
    public String realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$lastUpdatedDate() {
        return lastUpdatedDate;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$reason() {
        return reason;
    }

    @Override
    public String realmGet$startDate() {
        return startDate;
    }

    @Override
    public void realmSet$endDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$reason(String reason) {
        this.reason = reason;
    }

    @Override
    public void realmSet$startDate(String startDate) {
        this.startDate = startDate;
    }
}
