package com.study.diary.core.repository.event;

/**
 * Posted when a site login or sync has completed; offline when stored credentials were used.
 */
public class SyncCompletedEvent {
    public final boolean offline;

    public SyncCompletedEvent() {
        this(false);
    }

    public SyncCompletedEvent(boolean offline) {
        this.offline = offline;
    }
}
