/*
 * Holds an immutable pair of question ids: a measurement question and the condition question whose
 * answer governs it. MeasurementUpdater walks a fixed list of these pairs, looks both ids up among
 * the answers, and then clears or requires the measurement. Equality and hashing cover both ids,
 * so two pairs match only when both strings are equal.
 */
package app.diary;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a measurement question with the condition question it depends on.
 */
public final class ConditionalMeasurement {
    
    public final String measurementQuestionId;
    public final String conditionQuestionId;

    /**
     * Both ids are required: Intrinsics.checkNotNullParameter throws a NullPointerException that
     * names the null one.
     */
    public ConditionalMeasurement(String measurementQuestionId, String conditionQuestionId) {
        if (measurementQuestionId == null) {
            Intrinsics.checkNotNullParameter(null, "measurementQuestionId");
            throw null;
        }
        if (conditionQuestionId == null) {
            Intrinsics.checkNotNullParameter(null, "conditionQuestionId");
            throw null;
        }
        this.measurementQuestionId = measurementQuestionId;
        this.conditionQuestionId = conditionQuestionId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConditionalMeasurement) {
                ConditionalMeasurement that = (ConditionalMeasurement) other;
                if (Intrinsics.areEqual(this.measurementQuestionId, that.measurementQuestionId)
                        && Intrinsics.areEqual(this.conditionQuestionId, that.conditionQuestionId)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is 31 * hash(measurementQuestionId) + hash(conditionQuestionId), so swapping
        // the two ids normally changes it. The null branches cannot be taken, because the
        // constructor rejects null and the fields are final.
        int hash = measurementQuestionId != null ? measurementQuestionId.hashCode() : 0;
        int result = hash * 31;
        hash = conditionQuestionId != null ? conditionQuestionId.hashCode() : 0;
        int combined = result + hash;
        return combined;
    }

    @Override
    public String toString() {
        return "ConditionalMeasurement(measurementQuestionId=" + measurementQuestionId + ", conditionQuestionId=" + conditionQuestionId + ")";
    }

}
