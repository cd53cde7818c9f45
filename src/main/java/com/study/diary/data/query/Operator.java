package com.study.diary.data.query;

/**
 * Comparison of a query filter with its values.
 */
public enum Operator {
    EQUAL,
    NOT_EQUAL,
    GREATER_THAN,
    GREATER_THAN_OR_EQUAL,
    LESS_THAN_OR_EQUAL
}
