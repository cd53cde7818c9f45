package com.jaldevio.sdk.request.model.request;

/**
 * Withdraws a subject from the study; Token is the site user's access token.
 */
public class WithdrawSubjectRequest {
    public String Environment;
    public String SubjectId;
    public String Token;
}
