/*
 * Stores one concomitant medication as a Realm object and converts it to and from the
 * ConcomitantMedication domain model. Its dates are kept as strings, written with LocalDate's ISO
 * toString and parsed back in toModel. Every accessor goes through the realmGet$/realmSet$ pair
 * for its field. The no-argument constructor defaults all five fields through the mask
 * constructor.
 */
package com.jaldevio.sdk.baselineapp.san10905.sanRepository.model;

import app.records.model.ConcomitantMedication;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_ConcomitantMedicationDBModelRealmProxyInterface;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;

public class ConcomitantMedicationDBModel extends RealmObject
        implements com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_ConcomitantMedicationDBModelRealmProxyInterface {

    /**
     * Primary key; ids must be distinct, and the no-argument path makes a random UUID.
     */
    @PrimaryKey
    public String id;
    public String name;
    /**
     * Parsed by toModel without a null check, so it must hold a valid ISO date by then; the same
     * holds for startDate.
     */
    public String lastUpdatedDate;
    public String startDate;
    /**
     * Optional end date; null passes through both conversions unchanged.
     */
    public String endDate = null;

    public final String getId() {
        return realmGet$id();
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

    public final String getLastUpdatedDate() {
        return realmGet$lastUpdatedDate();
    }

    public final void setLastUpdatedDate(@NotNull String value) {
        realmSet$lastUpdatedDate(value);
    }

    public final String getStartDate() {
        return realmGet$startDate();
    }

    public final void setStartDate(@NotNull String value) {
        realmSet$startDate(value);
    }

    public final String getEndDate() {
        return realmGet$endDate();
    }

    public final void setEndDate(String value) {
        realmSet$endDate(value);
    }

    public ConcomitantMedicationDBModel(final String id, final String name, final String lastUpdatedDate, final String startDate, final String endDate) {
        realmSet$id(id);
        realmSet$name(name);
        realmSet$lastUpdatedDate(lastUpdatedDate);
        realmSet$startDate(startDate);
        realmSet$endDate(endDate);
    }

    /**
     * Mask 31 is binary 11111, one bit per field, so all five default: a random UUID id, an empty
     * name, today's date for lastUpdatedDate and startDate, and a null endDate.
     */
    public ConcomitantMedicationDBModel() {
        this(null, null, null, null, null,
                31, null);
    }

    /**
     * Bits 1, 2, 4, 8 and 16 select defaults for id, name, lastUpdatedDate, startDate and endDate;
     * an unset bit keeps the passed value. For example, mask 16 keeps every given value and forces
     * endDate to null.
     */
    public ConcomitantMedicationDBModel(String id, String name, String lastUpdatedDate, String startDate, String endDate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? UUID.randomUUID().toString() : id, (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? LocalDate.now().toString() : lastUpdatedDate,
                (mask & 8) != 0 ? LocalDate.now().toString() : startDate, (mask & 16) != 0 ? null : endDate);
    }

    /**
     * LocalDate.parse throws on a null or malformed lastUpdatedDate or startDate; endDate is
     * parsed only when present.
     */
    @NotNull
    public final ConcomitantMedication toModel() {
        return new ConcomitantMedication(this.getId(), this.getName(),
                LocalDate.parse(this.getLastUpdatedDate()), LocalDate.parse(this.getStartDate()),
                this.getEndDate() == null ? null : LocalDate.parse(this.getEndDate()));
    }

    /**
     * String.valueOf stores the text "null" for a missing lastUpdatedDate or startDate, which
     * toModel could not parse, so the source should have both set.
     */
    public ConcomitantMedicationDBModel(@NotNull final ConcomitantMedication concomitantMed) {
        this(concomitantMed.id, concomitantMed.name,
                String.valueOf(concomitantMed.lastUpdatedDate), String.valueOf(concomitantMed.startDate),
                concomitantMed.endDate == null ? null : concomitantMed.endDate.toString());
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
    public void realmSet$startDate(String startDate) {
        this.startDate = startDate;
    }
}
