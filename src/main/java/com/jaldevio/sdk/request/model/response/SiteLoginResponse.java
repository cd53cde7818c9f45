package com.jaldevio.sdk.request.model.response;

/**
 * A site user's access token; expires_in is in seconds.
 */
public class SiteLoginResponse {
    public String access_token;
    public String token_type;
    public long expires_in;
}
