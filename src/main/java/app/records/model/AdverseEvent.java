/*
 * Carries one adverse-event record as a Parcelable. The record holds an id, a name, a reaction
 * type, a location, a reaction answer, a nullable reaction-recorded flag and three optional dates.
 * writeToParcel and AdverseEventCreator.createFromParcel must handle the fields in exactly the
 * same order, since a parcel holds no field names. The full constructor rejects null for the five
 * strings. The no-arg constructor fills them with a random UUID id and empty strings, and the
 * setters can change any field afterwards. equals and hashCode both cover all nine fields, so two
 * records are equal only when every field matches, id included.
 */
package app.records.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;

public final class AdverseEvent implements Parcelable {
    /**
     * Set to a random UUID string by the no-arg constructor. Because it is part of equality, two
     * default records differ.
     */
    public String id;
    public String name;
    public String reactionType;
    public String location;
    public String reactionAnswer;
    /**
     * A three-state flag; the parcel keeps null apart from false.
     */
    public Boolean isReactionRecorded;
    public LocalDate lastUpdatedDate;
    public LocalDate startDate;
    public LocalDate endDate;
    /**
     * Android finds the Parcelable factory through this public static field named CREATOR, so
     * renaming it breaks unparcelling.
     */
    public static final AdverseEventCreator CREATOR = new AdverseEventCreator(null);

    /**
     * A value of 0 means the parcelled form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Rejects null for the five string fields, checked in declaration order, so the first null one
     * is named in the exception. The flag and the dates may be null.
     */
    public AdverseEvent(String id, String name, String reactionType, String location, String reactionAnswer, Boolean isReactionRecorded, LocalDate lastUpdatedDate, LocalDate startDate, LocalDate endDate) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        } else if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (reactionType == null) {
            Intrinsics.checkNotNullParameter(null, "reactionType");
            throw null;
        } else if (location == null) {
            Intrinsics.checkNotNullParameter(null, "location");
            throw null;
        } else if (reactionAnswer != null) {
            this.id = id;
            this.name = name;
            this.reactionType = reactionType;
            this.location = location;
            this.reactionAnswer = reactionAnswer;
            this.isReactionRecorded = isReactionRecorded;
            this.lastUpdatedDate = lastUpdatedDate;
            this.startDate = startDate;
            this.endDate = endDate;
        } else {
            Intrinsics.checkNotNullParameter(null, "reactionAnswer");
            throw null;
        }
    }

    /**
     * Lists all nine fields in declaration order, and null values print as null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("AdverseEvent(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", reactionType=");
        builder.append(this.reactionType);
        builder.append(", location=");
        builder.append(this.location);
        builder.append(", reactionAnswer=");
        builder.append(this.reactionAnswer);
        builder.append(", isReactionRecorded=");
        builder.append(this.isReactionRecorded);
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
     * Starts a blank record with a fresh random id, empty strings and every nullable field null,
     * for the setters to fill.
     */
    public AdverseEvent() {
        this(UUID.randomUUID().toString(), "", "", "", "", null, null, null, null);
    }

    /**
     * Uses a 31-multiplier chain over the same nine fields that equals compares, in declaration
     * order, with null counting as 0. With only endDate set, the result is endDate.hashCode().
     * With only id set, it is id.hashCode() multiplied by 31 eight times, wrapping on int
     * overflow.
     */
    public int hashCode() {
        String id = this.id;
        int endDateHash = 0;
        int hashUpToId = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        int hashUpToName = (hashUpToId + (name != null ? name.hashCode() : 0)) * 31;
        String reactionType = this.reactionType;
        int hashUpToReactionType = (hashUpToName + (reactionType != null ? reactionType.hashCode() : 0)) * 31;
        String location = this.location;
        int hashUpToLocation = (hashUpToReactionType + (location != null ? location.hashCode() : 0)) * 31;
        String reactionAnswer = this.reactionAnswer;
        int hashUpToReactionAnswer = (hashUpToLocation + (reactionAnswer != null ? reactionAnswer.hashCode() : 0)) * 31;
        Boolean isReactionRecorded = this.isReactionRecorded;
        int hashUpToReactionRecorded = (hashUpToReactionAnswer + (isReactionRecorded != null ? isReactionRecorded.hashCode() : 0)) * 31;
        LocalDate lastUpdatedDate = this.lastUpdatedDate;
        int hashUpToLastUpdatedDate = (hashUpToReactionRecorded + (lastUpdatedDate != null ? lastUpdatedDate.hashCode() : 0)) * 31;
        LocalDate startDate = this.startDate;
        int hashUpToStartDate = (hashUpToLastUpdatedDate + (startDate != null ? startDate.hashCode() : 0)) * 31;
        LocalDate endDate = this.endDate;
        if (endDate != null) {
            endDateHash = endDate.hashCode();
        }
        return hashUpToStartDate + endDateHash;
    }

    /**
     * The same reference is equal at once. Otherwise the other object must be an AdverseEvent and
     * every field must match, with Intrinsics.areEqual treating two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AdverseEvent) {
                AdverseEvent adverseEvent = (AdverseEvent) obj;
                if (Intrinsics.areEqual(this.id, adverseEvent.id) && Intrinsics.areEqual(this.name, adverseEvent.name) && Intrinsics.areEqual(this.reactionType, adverseEvent.reactionType) && Intrinsics.areEqual(this.location, adverseEvent.location) && Intrinsics.areEqual(this.reactionAnswer, adverseEvent.reactionAnswer) && Intrinsics.areEqual(this.isReactionRecorded, adverseEvent.isReactionRecorded) && Intrinsics.areEqual(this.lastUpdatedDate, adverseEvent.lastUpdatedDate) && Intrinsics.areEqual(this.startDate, adverseEvent.startDate) && Intrinsics.areEqual(this.endDate, adverseEvent.endDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Writes five strings, one flag byte and then three Serializable dates; createFromParcel reads
     * them back in this order. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeString(this.id);
            parcel.writeString(this.name);
            parcel.writeString(this.reactionType);
            parcel.writeString(this.location);
            parcel.writeString(this.reactionAnswer);
            // Nullable Boolean as a byte: 1 = true, 0 = false, -1 = null
            parcel.writeByte(Intrinsics.areEqual(this.isReactionRecorded, true) ? (byte) 1 : Intrinsics.areEqual(this.isReactionRecorded, false) ? (byte) 0 : (byte) -1);
            parcel.writeSerializable(this.lastUpdatedDate);
            parcel.writeSerializable(this.startDate);
            parcel.writeSerializable(this.endDate);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    /**
     * The framework calls this factory to rebuild AdverseEvent objects and arrays of them. Its
     * marker argument is ignored, and the class passes null.
     */
    public static final class AdverseEventCreator implements Parcelable.Creator {
        public AdverseEventCreator(DefaultConstructorMarker marker) {
        }

        /**
         * Returns an array of length i holding only nulls, for the framework to fill.
         */
        public Object[] newArray(int i) {
            return new AdverseEvent[i];
        }

        /**
         * Reads fields in the order writeToParcel wrote them and throws if any of the five strings
         * comes back null. The dates may be null and are cast back to LocalDate.
         */
        public Object createFromParcel(Parcel parcel) {
            Boolean isReactionRecorded;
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
                String reactionType = parcel.readString();
                if (reactionType == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String location = parcel.readString();
                if (location == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String reactionAnswer = parcel.readString();
                if (reactionAnswer == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                byte readByte = parcel.readByte();
                // Any byte other than 0 or 1 decodes to null, not only -1.
                if (readByte == 0) {
                    isReactionRecorded = false;
                } else if (readByte != 1) {
                    isReactionRecorded = null;
                } else {
                    isReactionRecorded = true;
                }
                LocalDate lastUpdatedDate = (LocalDate) parcel.readSerializable();
                LocalDate startDate = (LocalDate) parcel.readSerializable();
                LocalDate endDate = (LocalDate) parcel.readSerializable();
                return new AdverseEvent(id, name, reactionType, location, reactionAnswer, isReactionRecorded, lastUpdatedDate, startDate, endDate);
            } else {
                Intrinsics.checkNotNullParameter(null, "parcel");
                throw null;
            }
        }
    }

    // Field setters, called by QuestionnaireActivity when it merges answers into a record.
    public void setId(String value) {
        // Unlike the constructor, the setters do no null check.
        this.id = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setReactionType(String value) {
        this.reactionType = value;
    }

    public void setReactionAnswer(String value) {
        this.reactionAnswer = value;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    public void setLastUpdatedDate(LocalDate value) {
        this.lastUpdatedDate = value;
    }

    /**
     * Accepts null, which writeToParcel then stores as the third byte state.
     */
    public void setReactionRecorded(Boolean value) {
        this.isReactionRecorded = value;
    }

    public void setStartDate(LocalDate value) {
        this.startDate = value;
    }

    public void setEndDate(LocalDate value) {
        this.endDate = value;
    }
}
