package com.study.diary.core.repository.event;

/**
 * Posted when a site request fails: 3 expired token, 404 unknown user, -1 any other failure.
 */
public class ErrorEvent {
    public final int code;

    public ErrorEvent(int code) {
        this.code = code;
    }
}
