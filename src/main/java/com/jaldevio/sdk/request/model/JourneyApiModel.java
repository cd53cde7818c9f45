package com.jaldevio.sdk.request.model;

/**
 * A journey of a subject's journey group.
 */
public class JourneyApiModel {
    public String Id;
    public String Name;
}
