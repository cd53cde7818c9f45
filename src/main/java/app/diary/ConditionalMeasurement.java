package app.diary;

import o.n.c.g;

/**
 * Pairs a measurement question with the condition question it depends on.
 */
public final class ConditionalMeasurement {
    
    public final String measurementQuestionId;
    public final String conditionQuestionId;

    /**
     * Both ids are required. g.a gets the parameter name, and if it returns, throw null still
     * raises a NullPointerException.
     */
    public ConditionalMeasurement(String measurementQuestionId, String conditionQuestionId) {
        if (measurementQuestionId == null) {
            g.a("measurementQuestionId");
            throw null;
        }
        if (conditionQuestionId == null) {
            g.a("conditionQuestionId");
            throw null;
        }
        this.measurementQuestionId = measurementQuestionId;
        this.conditionQuestionId = conditionQuestionId;
    }

    @Override
    public boolean equals(Object other) {
        // Value equality on both ids, consistent with hashCode below.
        if (this != other) {
            if (other instanceof ConditionalMeasurement) {
                ConditionalMeasurement that = (ConditionalMeasurement) other;
                if (g.a((Object) this.measurementQuestionId, (Object) that.measurementQuestionId)
                        && g.a((Object) this.conditionQuestionId, (Object) that.conditionQuestionId)) {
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
        // The result is 31 * measurementQuestionId.hashCode() + conditionQuestionId.hashCode().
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
