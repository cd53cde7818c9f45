package com.study.diary.data.query;

/**
 * Comparison of a query filter (or a questionnaire condition) with its values.
 */
public enum Operator {
    EQUAL,
    NOT_EQUAL,
    GREATER_THAN,
    GREATER_THAN_OR_EQUAL,
    LESS_THAN_OR_EQUAL;

    /** Whether a comparison result (negative, zero or positive, as compareTo gives) satisfies this operator. */
    public boolean holds(int comparison) {
        switch (this) {
            case EQUAL:
                return comparison == 0;
            case NOT_EQUAL:
                return comparison != 0;
            case GREATER_THAN:
                return comparison > 0;
            case GREATER_THAN_OR_EQUAL:
                return comparison >= 0;
            default:
                return comparison <= 0;
        }
    }
}
