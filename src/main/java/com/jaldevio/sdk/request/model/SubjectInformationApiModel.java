package com.jaldevio.sdk.request.model;

/**
 * A subject's PIN and security question; LastUpdated and InfoUpdated are epoch milliseconds.
 */
public class SubjectInformationApiModel {
    public String Id;
    public String Pin;
    public String SecurityQuestion;
    public String SecurityAnswer;
    public Long LastUpdated;
    public Long InfoUpdated;
}
