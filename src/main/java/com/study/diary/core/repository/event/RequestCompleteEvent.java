package com.study.diary.core.repository.event;

/**
 * Posted when a site request has completed.
 */
public class RequestCompleteEvent {
}
