package com.study.diary.core.repository.event;

/**
 * Posted with the server's answer to whether the site user is authorised.
 */
public class AuthorisedEvent {
    public final boolean authorised;

    public AuthorisedEvent(boolean authorised) {
        this.authorised = authorised;
    }
}
