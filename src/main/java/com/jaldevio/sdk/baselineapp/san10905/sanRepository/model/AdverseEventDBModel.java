/*
 * Stores one adverse event as a Realm object and converts it to and from the AdverseEvent domain
 * model. Dates are kept as text: the AdverseEvent constructor writes them with LocalDate's ISO
 * toString, and toModel reads them back with Joda LocalDate.parse. Every public getter, setter and
 * the value constructor go through the realmGet$/realmSet$ pair for the field. This lets the same
 * code serve a plain instance and a Realm-managed proxy. The no-argument constructor gives every
 * field a default through the mask constructor.
 */
package com.jaldevio.sdk.baselineapp.san10905.sanRepository.model;

import app.records.model.AdverseEvent;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_AdverseEventDBModelRealmProxyInterface;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;

/**
 * Realm model representing AdverseEvent
 */
public class AdverseEventDBModel extends RealmObject
        implements com_jaldevio_sdk_baselineapp_san10905_sanRepository_model_AdverseEventDBModelRealmProxyInterface {

    /**
     * Primary key, so each stored event needs a distinct id; the no-argument path supplies a
     * random UUID.
     */
    @PrimaryKey
    public String id;
    public String name;
    public String reactionOption;
    public String reactionAnswer;
    public String location;
    /**
     * Boxed so it can hold null as well as true and false; null is also its default.
     */
    public Boolean isReactionRecorded = null;
    /**
     * Parsed by toModel without a null check, so it must hold a valid ISO date by then; startDate
     * has the same rule.
     */
    public String lastUpdatedDate;
    public String startDate;
    /**
     * The only optional date: a null passes unchanged through both conversions.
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

    public final String getReactionOption() {
        return realmGet$reactionOption();
    }

    public final void setReactionOption(@NotNull String value) {
        realmSet$reactionOption(value);
    }

    public final String getReactionAnswer() {
        return realmGet$reactionAnswer();
    }

    public final void setReactionAnswer(@NotNull String value) {
        realmSet$reactionAnswer(value);
    }

    public final String getLocation() {
        return realmGet$location();
    }

    public final void setLocation(@NotNull String value) {
        realmSet$location(value);
    }

    /**
     * Returns the boxed value, so a caller that unboxes it must handle null.
     */
    public final Boolean isReactionRecorded() {
        return realmGet$isReactionRecorded();
    }

    public final void setReactionRecorded(Boolean value) {
        realmSet$isReactionRecorded(value);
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

    /**
     * Assigns every value as given, with no checks or defaults, through the realmSet$ methods.
     */
    public AdverseEventDBModel(final String id, final String name, final String reactionOption, final String reactionAnswer, final String location,
                                     final Boolean isReactionRecorded, final String lastUpdatedDate, final String startDate, final String endDate) {
        realmSet$id(id);
        realmSet$name(name);
        realmSet$reactionOption(reactionOption);
        realmSet$reactionAnswer(reactionAnswer);
        realmSet$location(location);
        realmSet$isReactionRecorded(isReactionRecorded);
        realmSet$lastUpdatedDate(lastUpdatedDate);
        realmSet$startDate(startDate);
        realmSet$endDate(endDate);
    }

    /**
     * Mask 511 is binary 111111111, one bit per parameter, so all nine fields take their defaults.
     * Id becomes a random UUID, the four text fields become empty strings, isReactionRecorded and
     * endDate become null, and both dates become today. Realm needs a public no-argument
     * constructor to create instances.
     */
    public AdverseEventDBModel() {
        this(null, null, null, null, null, null,
                null, null, null, 511, null);
    }

    /**
     * A set bit replaces that parameter with its default: bit 1 id, 2 name, 4 reactionOption, 8
     * reactionAnswer, 16 location, 32 isReactionRecorded, 64 lastUpdatedDate, 128 startDate, 256
     * endDate. For example, mask 3 keeps every given value except id and name, which become a
     * random UUID and an empty string.
     */
    public AdverseEventDBModel(String id, String name, String reactionOption, String reactionAnswer, String location, Boolean isReactionRecorded,
                               String lastUpdatedDate, String startDate, String endDate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? UUID.randomUUID().toString() : id, (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? "" : reactionOption, (mask & 8) != 0 ? "" : reactionAnswer,
                (mask & 16) != 0 ? "" : location, (mask & 32) != 0 ? null : isReactionRecorded,
                (mask & 64) != 0 ? LocalDate.now().toString() : lastUpdatedDate,
                (mask & 128) != 0 ? LocalDate.now().toString() : startDate, (mask & 256) != 0 ? null : endDate);
    }

    /**
     * LocalDate.parse throws if lastUpdatedDate or startDate is null or not a valid date, while
     * endDate is parsed only when present, otherwise giving a null end date.
     */
    @NotNull
    public final AdverseEvent toModel() {
        return new AdverseEvent(this.getId(), this.getName(), this.getReactionOption(), this.getLocation(), this.getReactionAnswer(),
                this.isReactionRecorded(), LocalDate.parse(this.getLastUpdatedDate()), LocalDate.parse(this.getStartDate()),
                this.getEndDate() == null ? null : LocalDate.parse(this.getEndDate()));
    }

    /**
     * Maps the domain object's reactionType to reactionOption. String.valueOf turns a null date
     * into the text "null", which toModel cannot parse later. Only endDate is null-checked, so the
     * source's lastUpdatedDate and startDate should be set.
     */
    public AdverseEventDBModel(@NotNull final AdverseEvent adverseEvent) {
        this(adverseEvent.id, adverseEvent.name,
                adverseEvent.reactionType, adverseEvent.reactionAnswer,
                adverseEvent.location, adverseEvent.isReactionRecorded,
                String.valueOf(adverseEvent.lastUpdatedDate), String.valueOf(adverseEvent.startDate),
                adverseEvent.endDate == null ? null : adverseEvent.endDate.toString());
    }

    /**
     * On a plain object these read and write the fields directly; a Realm-managed proxy overrides
     * them to use the database, which is why the public accessors call them instead of touching
     * the fields.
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
    public Boolean realmGet$isReactionRecorded() {
        return isReactionRecorded;
    }

    @Override
    public String realmGet$lastUpdatedDate() {
        return lastUpdatedDate;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$reactionAnswer() {
        return reactionAnswer;
    }

    @Override
    public String realmGet$reactionOption() {
        return reactionOption;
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
    public void realmSet$isReactionRecorded(Boolean isReactionRecorded) {
        this.isReactionRecorded = isReactionRecorded;
    }

    @Override
    public void realmSet$lastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$reactionAnswer(String reactionAnswer) {
        this.reactionAnswer = reactionAnswer;
    }

    @Override
    public void realmSet$reactionOption(String reactionOption) {
        this.reactionOption = reactionOption;
    }

    @Override
    public void realmSet$startDate(String startDate) {
        this.startDate = startDate;
    }

}
