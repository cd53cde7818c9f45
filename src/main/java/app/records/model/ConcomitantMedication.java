/*
 * Carries a concomitant-medication record as a Parcelable: an id, a name and three optional dates,
 * parcelled as two strings followed by three Serializable LocalDates. The creator reads the fields
 * back in write order, so any change to one side must be mirrored on the other. The full
 * constructor requires a non-null id and name, and the no-arg one supplies a random UUID id and an
 * empty name. The class has no setters, so its public fields are the only way to change a record
 * after construction.
 */
package app.records.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;

public final class ConcomitantMedication implements Parcelable {
    public String id;
    public String name;
    public LocalDate lastUpdatedDate;
    public LocalDate startDate;
    public LocalDate endDate;
    /**
     * Android looks up this public static CREATOR field to unparcel the class.
     */
    public static final ConcomitantMedicationCreator CREATOR = new ConcomitantMedicationCreator(null);

    public int describeContents() {
        return 0;
    }

    /**
     * id and name must be non-null. id is checked first, so it is the one named when both are
     * null.
     */
    public ConcomitantMedication(String id, String name, LocalDate lastUpdatedDate, LocalDate startDate, LocalDate endDate) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        } else if (name != null) {
            this.id = id;
            this.name = name;
            this.lastUpdatedDate = lastUpdatedDate;
            this.startDate = startDate;
            this.endDate = endDate;
        } else {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
    }

    /**
     * The framework uses this factory to rebuild records; the marker argument is ignored.
     */
    public static final class ConcomitantMedicationCreator implements Parcelable.Creator {
        public ConcomitantMedicationCreator(DefaultConstructorMarker marker) {
        }

        public Object[] newArray(int i) {
            return new ConcomitantMedication[i];
        }

        /**
         * Throws if id or name reads back null. The three dates may be null and are cast to
         * LocalDate.
         */
        public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                String id = parcel.readString();
                if (id == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String name = parcel.readString();
                if (name == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                LocalDate lastUpdatedDate = (LocalDate) parcel.readSerializable();
                LocalDate startDate = (LocalDate) parcel.readSerializable();
                LocalDate endDate = (LocalDate) parcel.readSerializable();
                return new ConcomitantMedication(id, name, lastUpdatedDate, startDate, endDate);
            } else {
                Intrinsics.checkNotNullParameter(null, "parcel");
                throw null;
            }
        }
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ConcomitantMedication(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", lastUpdatedDate=");
        builder.append(this.lastUpdatedDate);
        builder.append(", startDate=");
        builder.append(this.startDate);
        builder.append(", endDate=");
        builder.append(this.endDate);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Builds a default record with a fresh random UUID id, an empty name and no dates.
     */
    public ConcomitantMedication() {
        this(UUID.randomUUID().toString(), "", null, null, null);
    }

    /**
     * Uses a five-field 31 chain that matches equals, with null counting as 0. For example, with
     * only name set the result is name.hashCode() multiplied by 31 three times.
     */
    public int hashCode() {
        String id = this.id;
        int hashUpToId = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        int endDateHash = 0;
        int hashUpToName = (hashUpToId + (name != null ? name.hashCode() : 0)) * 31;
        LocalDate lastUpdatedDate = this.lastUpdatedDate;
        int hashUpToLastUpdatedDate = (hashUpToName + (lastUpdatedDate != null ? lastUpdatedDate.hashCode() : 0)) * 31;
        LocalDate startDate = this.startDate;
        int hashUpToStartDate = (hashUpToLastUpdatedDate + (startDate != null ? startDate.hashCode() : 0)) * 31;
        LocalDate endDate = this.endDate;
        if (endDate != null) {
            endDateHash = endDate.hashCode();
        }
        return hashUpToStartDate + endDateHash;
    }

    /**
     * Fields are compared null-safely, so two records with the same null dates are still equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConcomitantMedication) {
                ConcomitantMedication concomitantMedication = (ConcomitantMedication) obj;
                if (Intrinsics.areEqual(this.id, concomitantMedication.id) && Intrinsics.areEqual(this.name, concomitantMedication.name) && Intrinsics.areEqual(this.lastUpdatedDate, concomitantMedication.lastUpdatedDate) && Intrinsics.areEqual(this.startDate, concomitantMedication.startDate) && Intrinsics.areEqual(this.endDate, concomitantMedication.endDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The order here must match createFromParcel: id, name, then the three dates.
     */
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeString(this.id);
            parcel.writeString(this.name);
            parcel.writeSerializable(this.lastUpdatedDate);
            parcel.writeSerializable(this.startDate);
            parcel.writeSerializable(this.endDate);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }
}
