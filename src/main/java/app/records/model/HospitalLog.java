/*
 * Carries a hospital-log entry as a Parcelable: an id, a name, a reason and three optional dates.
 * writeToParcel and HospitalLogCreator share one fixed field order, three strings and then three
 * Serializable LocalDates, and a parcel carries no names to fall back on. The full constructor
 * insists on a non-null id, name and reason. The no-arg constructor starts with a random UUID id
 * and empty strings, and the setters then assign values without checks. equals and hashCode cover
 * all six fields, so records with different ids never compare equal.
 */
package app.records.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;

public final class HospitalLog implements Parcelable {
    public String id;
    public String name;
    public String reason;
    public LocalDate lastUpdatedDate;
    public LocalDate startDate;
    public LocalDate endDate;
    /**
     * Android finds the factory through this public static CREATOR field.
     */
    public static final HospitalLogCreator CREATOR = new HospitalLogCreator(null);

    public int describeContents() {
        return 0;
    }

    /**
     * Checks id, name and reason in that order and throws on the first null. The three dates may
     * be null.
     */
    public HospitalLog(String id, String name, String reason, LocalDate lastUpdatedDate, LocalDate startDate, LocalDate endDate) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        } else if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (reason != null) {
            this.id = id;
            this.name = name;
            this.reason = reason;
            this.lastUpdatedDate = lastUpdatedDate;
            this.startDate = startDate;
            this.endDate = endDate;
        } else {
            Intrinsics.checkNotNullParameter(null, "reason");
            throw null;
        }
    }

    /**
     * The framework uses this factory to rebuild entries and arrays of entries; the marker
     * argument is ignored.
     */
    public static final class HospitalLogCreator implements Parcelable.Creator {
        public HospitalLogCreator(DefaultConstructorMarker marker) {
        }

        public Object[] newArray(int i) {
            return new HospitalLog[i];
        }

        /**
         * Reads the fields in writeToParcel's order and throws if any of the three strings comes
         * back null. The dates are cast back to LocalDate and may be null.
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
                String reason = parcel.readString();
                if (reason == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                LocalDate lastUpdatedDate = (LocalDate) parcel.readSerializable();
                LocalDate startDate = (LocalDate) parcel.readSerializable();
                LocalDate endDate = (LocalDate) parcel.readSerializable();
                return new HospitalLog(id, name, reason, lastUpdatedDate, startDate, endDate);
            } else {
                Intrinsics.checkNotNullParameter(null, "parcel");
                throw null;
            }
        }
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("HospitalLog(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", reason=");
        builder.append(this.reason);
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
     * Builds a blank entry with a fresh random id, an empty name and reason, and no dates.
     */
    public HospitalLog() {
        this(UUID.randomUUID().toString(), "", "", null, null, null);
    }

    /**
     * Uses a 31-multiplier chain over the same six fields as equals, with null counting as 0. With
     * only reason set, the result is reason.hashCode() multiplied by 31 three times.
     */
    public int hashCode() {
        String id = this.id;
        int hashUpToId = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        int hashUpToName = (hashUpToId + (name != null ? name.hashCode() : 0)) * 31;
        String reason = this.reason;
        int hashUpToReason = (hashUpToName + (reason != null ? reason.hashCode() : 0)) * 31;
        LocalDate lastUpdatedDate = this.lastUpdatedDate;
        int hashUpToLastUpdatedDate = (hashUpToReason + (lastUpdatedDate != null ? lastUpdatedDate.hashCode() : 0)) * 31;
        LocalDate startDate = this.startDate;
        int hashUpToStartDate = (hashUpToLastUpdatedDate + (startDate != null ? startDate.hashCode() : 0)) * 31;
        LocalDate endDate = this.endDate;
        return hashUpToStartDate + (endDate != null ? endDate.hashCode() : 0);
    }

    /**
     * The same reference is equal at once. Otherwise the other object must be a HospitalLog whose
     * six fields all match, with two nulls counting as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HospitalLog) {
                HospitalLog hospitalLog = (HospitalLog) obj;
                if (Intrinsics.areEqual(this.id, hospitalLog.id) && Intrinsics.areEqual(this.name, hospitalLog.name) && Intrinsics.areEqual(this.reason, hospitalLog.reason) && Intrinsics.areEqual(this.lastUpdatedDate, hospitalLog.lastUpdatedDate) && Intrinsics.areEqual(this.startDate, hospitalLog.startDate) && Intrinsics.areEqual(this.endDate, hospitalLog.endDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Writes three strings and then three dates; createFromParcel depends on this exact order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeString(this.id);
            parcel.writeString(this.name);
            parcel.writeString(this.reason);
            parcel.writeSerializable(this.lastUpdatedDate);
            parcel.writeSerializable(this.startDate);
            parcel.writeSerializable(this.endDate);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    // Field setters, called by QuestionnaireActivity when it merges answers into a record.
    public void setId(String value) {
        // Unlike the constructor, the setters accept null. createFromParcel then throws if a null
        // name, id or reason is parcelled and read back.
        this.id = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setReason(String value) {
        this.reason = value;
    }

    public void setLastUpdatedDate(LocalDate value) {
        this.lastUpdatedDate = value;
    }

    public void setStartDate(LocalDate value) {
        this.startDate = value;
    }

    public void setEndDate(LocalDate value) {
        this.endDate = value;
    }
}
