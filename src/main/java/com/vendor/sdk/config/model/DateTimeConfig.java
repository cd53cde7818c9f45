package com.vendor.sdk.config.model;

/**
 * How a date/time question asks: its behaviour (1 date, 2 time, 3 both), the answer's format and the
 * clock (0 twelve-hour, 1 twenty-four-hour).
 */
public class DateTimeConfig {
    public int behaviour;
    public String format;
    public int clockFormat;
}
