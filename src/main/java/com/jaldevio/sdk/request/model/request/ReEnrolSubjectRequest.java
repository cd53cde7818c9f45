package com.jaldevio.sdk.request.model.request;

/**
 * Enrols a withdrawn subject again; Token is the site user's access token.
 */
public class ReEnrolSubjectRequest {
    public String Environment;
    public String SubjectId;
    public String Token;
}
