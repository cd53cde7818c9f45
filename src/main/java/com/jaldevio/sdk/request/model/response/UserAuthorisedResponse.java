package com.jaldevio.sdk.request.model.response;

/**
 * Whether the logged-in site user is authorised for the study.
 */
public class UserAuthorisedResponse {
    public boolean Result;
}
