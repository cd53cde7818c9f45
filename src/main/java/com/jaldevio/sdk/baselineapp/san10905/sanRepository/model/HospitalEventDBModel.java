/*
 * Stores one hospital event as a Realm object and converts it to and from the HospitalLog domain
 * model. Unlike the adverse event and medication models, all three dates are optional here. The
 * mask constructor defaults them to null rather than today. Both the HospitalLog constructor and
 * toModel carry a null through in either direction instead of converting it. Every accessor reads
 * and writes through the realmGet$/realmSet$ pair for its field.
 */
package com.jaldevio.sdk.baselineapp.san10905.sanRepository.model;

import app.records.model.HospitalLog;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_HospitalEventDBModelRealmProxyInterface;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;

public class HospitalEventDBModel extends RealmObject
        implements com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_HospitalEventDBModelRealmProxyInterface {

    /**
     * Primary key; ids must be distinct, and the no-argument path makes a random UUID.
     */
    @PrimaryKey
    public String id;
    public String name;
    /**
     * Defaults to an empty string, so unlike the dates it is not null on the no-argument path.
     */
    public String reason;
    /**
     * Nullable ISO date text; its setter, like those of startDate and endDate, accepts null.
     */
    public String lastUpdatedDate;
    public String startDate;
    public String endDate = null;

    public final String getId() {
        return realmGet$id();
    }

    public final String getReason() {
        return realmGet$reason();
    }

    public final void setId(@NotNull String value) {
        realmSet$id(value);
    }

    public final String getName() {
        return realmGet$name();
    }

    public final void setName(@NotNull String value) {
        realmSet$name(value);
    }

    public final void setReason(@NotNull String value) {
        realmSet$reason(value);
    }

    public final String getLastUpdatedDate() {
        return realmGet$lastUpdatedDate();
    }

    public final void setLastUpdatedDate(String value) {
        realmSet$lastUpdatedDate(value);
    }

    public final String getStartDate() {
        return realmGet$startDate();
    }

    public final void setStartDate(String value) {
        realmSet$startDate(value);
    }

    public final String getEndDate() {
        return realmGet$endDate();
    }

    public final void setEndDate(String value) {
        realmSet$endDate(value);
    }

    /**
     * Assigns every value as given, including null dates, through the realmSet$ methods.
     */
    public HospitalEventDBModel(final String id, final String name, final String reason, final String lastUpdatedDate, final String startDate, final String endDate) {
        realmSet$id(id);
        realmSet$name(name);
        realmSet$reason(reason);
        realmSet$lastUpdatedDate(lastUpdatedDate);
        realmSet$startDate(startDate);
        realmSet$endDate(endDate);
    }

    /**
     * Mask 63 is binary 111111, so all six fields default: a random UUID id, empty name and
     * reason, and null for the three dates.
     */
    public HospitalEventDBModel() {
        this(null, null, null, null, null, null,
                63, null);
    }

    /**
     * Bits 1, 2, 4, 8, 16 and 32 pick defaults for id, name, reason, lastUpdatedDate, startDate
     * and endDate. For example, mask 1 keeps every given value but replaces id with a new random
     * UUID.
     */
    public HospitalEventDBModel(String id, String name, String reason, String lastUpdatedDate, String startDate,
                                String endDate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? UUID.randomUUID().toString() : id, (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? "" : reason, (mask & 8) != 0 ? null : lastUpdatedDate,
                (mask & 16) != 0 ? null : startDate, (mask & 32) != 0 ? null : endDate);
    }

    /**
     * Each date string is parsed only when non-null, so a stored null gives a null LocalDate; a
     * non-null but malformed string still makes LocalDate.parse throw.
     */
    @NotNull
    public final HospitalLog toModel() {
        return new HospitalLog(getId(), getName(), getReason(),
                getLastUpdatedDate() == null ? null : LocalDate.parse(getLastUpdatedDate()),
                getStartDate() == null ? null : LocalDate.parse(getStartDate()),
                getEndDate() == null ? null : LocalDate.parse(getEndDate()));
    }

    /**
     * Writes each non-null date with LocalDate's ISO toString, the form toModel parses back, and
     * keeps null dates as null.
     */
    public HospitalEventDBModel(@NotNull final HospitalLog hospitalLog) {
        this(hospitalLog.id, hospitalLog.name, hospitalLog.reason,
                hospitalLog.lastUpdatedDate == null ? null : hospitalLog.lastUpdatedDate.toString(),
                hospitalLog.startDate == null ? null : hospitalLog.startDate.toString(),
                hospitalLog.endDate == null ? null : hospitalLog.endDate.toString());
    }

    /**
     * Plain field reads and writes here; a Realm-managed proxy overrides them to reach the
     * database instead.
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
