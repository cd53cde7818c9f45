/*
 * Carries the extra data a questionnaire screen needs and moves it between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the eight fields in the same
 * order: four strings and the list first, then the four nullable record objects. equals, hashCode
 * and toString cover all eight fields, which gives the class value semantics. The fields are
 * public and mutable, so changing one after an instance is placed in a hash-based collection also
 * changes its hashCode.
 */
package app.diary;

import android.os.Parcel;
import android.os.Parcelable;

import app.records.model.AdverseEvent;
import app.records.model.ConcomitantMedication;
import app.records.model.HospitalLog;
import app.records.model.MedicationLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for additional data used by a questionnaire.
 */
public final class QuestionnaireContext implements Parcelable {
    /**
     * Android looks up a static field named CREATOR to rebuild instances from a parcel, so this
     * field's name and type are required.
     */
    public static final CREATOR CREATOR = new CREATOR();
    /**
     * globalQuestionnaireId, ongoingSymptoms, temperatureUnit and diaryDate must be non-null when
     * written, because createFromParcel throws on a null for any of them.
     */
    public String globalQuestionnaireId;
    public List<String> ongoingSymptoms;
    public String temperatureUnit;
    public String diaryDate;
    /**
     * The four record objects may be null. The default constructor leaves them null, and they
     * round-trip through the parcel as null.
     */
    public AdverseEvent adverseEvent;
    public ConcomitantMedication concomitantMedication;
    public MedicationLog medicationLog;
    public HospitalLog hospitalLog;

    /**
     * Stores each argument reference as given, without copying the list.
     */
    public QuestionnaireContext(String globalQuestionnaireId, List<String> ongoingSymptoms, String temperatureUnit,
            String diaryDate, AdverseEvent adverseEvent, ConcomitantMedication concomitantMedication,
            MedicationLog medicationLog, HospitalLog hospitalLog) {
        this.globalQuestionnaireId = globalQuestionnaireId;
        this.ongoingSymptoms = ongoingSymptoms;
        this.temperatureUnit = temperatureUnit;
        this.diaryDate = diaryDate;
        this.adverseEvent = adverseEvent;
        this.concomitantMedication = concomitantMedication;
        this.medicationLog = medicationLog;
        this.hospitalLog = hospitalLog;
    }

    /**
     * Each set bit i of mask gives argument i its default (as the no-argument constructor), so 255
     * gives a default instance.
     */
    public QuestionnaireContext(String globalQuestionnaireId, List<String> ongoingSymptoms, String temperatureUnit,
            String diaryDate, AdverseEvent adverseEvent, ConcomitantMedication concomitantMedication,
            MedicationLog medicationLog, HospitalLog hospitalLog, int mask) {
        // Each argument is kept unless its bit is set. For example, mask 6 (2 | 4) replaces
        // ongoingSymptoms with an empty list and temperatureUnit with an empty string, and keeps
        // the other six arguments.
        this((mask & 1) != 0 ? "" : globalQuestionnaireId,
                (mask & 2) != 0 ? CollectionsKt.emptyList() : ongoingSymptoms,
                (mask & 4) != 0 ? "" : temperatureUnit,
                (mask & 8) != 0 ? "" : diaryDate,
                (mask & 16) != 0 ? null : adverseEvent,
                (mask & 32) != 0 ? null : concomitantMedication,
                (mask & 64) != 0 ? null : medicationLog,
                (mask & 128) != 0 ? null : hospitalLog);
    }

    public QuestionnaireContext() {
        // The empty strings and empty list keep a default instance readable back by
        // createFromParcel, which rejects nulls in these four slots.
        this("", CollectionsKt.emptyList(), "", "", null, null, null, null);
    }

    public final void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is the read order in createFromParcel; inserting or moving a field here
        // needs the same change there.
        parcel.writeString(globalQuestionnaireId);
        parcel.writeStringList(ongoingSymptoms);
        parcel.writeString(temperatureUnit);
        parcel.writeString(diaryDate);
        // writeParcelable records a null object as a null marker, so readParcelable later yields
        // null for it.
        parcel.writeParcelable(adverseEvent, flags);
        parcel.writeParcelable(concomitantMedication, flags);
        parcel.writeParcelable(medicationLog, flags);
        parcel.writeParcelable(hospitalLog, flags);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. A null argument or any other type returns
        // false.
        if (this != other) {
            if (other instanceof QuestionnaireContext) {
                QuestionnaireContext that = (QuestionnaireContext) other;
                // A list read back from a parcel is an ArrayList, and List.equals still compares
                // it with the original by elements. For example, two empty lists of different
                // classes are equal.
                if (Intrinsics.areEqual(globalQuestionnaireId, that.globalQuestionnaireId)
                        && Intrinsics.areEqual(ongoingSymptoms, that.ongoingSymptoms)
                        && Intrinsics.areEqual(temperatureUnit, that.temperatureUnit)
                        && Intrinsics.areEqual(diaryDate, that.diaryDate)
                        && Intrinsics.areEqual(adverseEvent, that.adverseEvent)
                        && Intrinsics.areEqual(concomitantMedication, that.concomitantMedication)
                        && Intrinsics.areEqual(medicationLog, that.medicationLog)
                        && Intrinsics.areEqual(hospitalLog, that.hospitalLog)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31, counting a null as 0, so equal
        // instances hash equally.
        int result = (globalQuestionnaireId != null ? globalQuestionnaireId.hashCode() : 0) * 31;
        result = (result + (ongoingSymptoms != null ? ongoingSymptoms.hashCode() : 0)) * 31;
        result = (result + (temperatureUnit != null ? temperatureUnit.hashCode() : 0)) * 31;
        result = (result + (diaryDate != null ? diaryDate.hashCode() : 0)) * 31;
        result = (result + (adverseEvent != null ? adverseEvent.hashCode() : 0)) * 31;
        result = (result + (concomitantMedication != null ? concomitantMedication.hashCode() : 0)) * 31;
        result = (result + (medicationLog != null ? medicationLog.hashCode() : 0)) * 31;
        return result + (hospitalLog != null ? hospitalLog.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("QuestionnaireContext(globalQuestionnaireId=").append(globalQuestionnaireId)
                .append(", ongoingSymptoms=").append(ongoingSymptoms)
                .append(", temperatureUnit=").append(temperatureUnit)
                .append(", diaryDate=").append(diaryDate)
                .append(", adverseEvent=").append(adverseEvent)
                .append(", concomitantMedication=").append(concomitantMedication)
                .append(", medicationLog=").append(medicationLog)
                .append(", hospitalLog=").append(hospitalLog)
                .append(")").toString();
    }

    public static final class CREATOR implements Parcelable.Creator<QuestionnaireContext> {
        private CREATOR() {
        }

        @Override
        public QuestionnaireContext createFromParcel(Parcel parcel) {
            String globalQuestionnaireId = parcel.readString();
            // Intrinsics.throwNpe throws a NullPointerException here instead of building an
            // instance with a null string; the same holds for the next three reads.
            if (globalQuestionnaireId == null) {
                Intrinsics.throwNpe();
            }
            // The list comes back as a new ArrayList, whatever list type was written.
            ArrayList<String> ongoingSymptoms = parcel.createStringArrayList();
            if (ongoingSymptoms == null) {
                Intrinsics.throwNpe();
            }
            String temperatureUnit = parcel.readString();
            if (temperatureUnit == null) {
                Intrinsics.throwNpe();
            }
            String diaryDate = parcel.readString();
            if (diaryDate == null) {
                Intrinsics.throwNpe();
            }
            // Each type's class loader is passed so the concrete Parcelable class can be found
            // when unparcelling.
            AdverseEvent adverseEvent = (AdverseEvent) parcel.readParcelable(AdverseEvent.class.getClassLoader());
            ConcomitantMedication concomitantMedication =
                    (ConcomitantMedication) parcel.readParcelable(ConcomitantMedication.class.getClassLoader());
            MedicationLog medicationLog = (MedicationLog) parcel.readParcelable(MedicationLog.class.getClassLoader());
            HospitalLog hospitalLog = (HospitalLog) parcel.readParcelable(HospitalLog.class.getClassLoader());
            return new QuestionnaireContext(globalQuestionnaireId, ongoingSymptoms, temperatureUnit, diaryDate,
                    adverseEvent, concomitantMedication, medicationLog, hospitalLog);
        }

        @Override
        public QuestionnaireContext[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new QuestionnaireContext[size];
        }
    }
}
