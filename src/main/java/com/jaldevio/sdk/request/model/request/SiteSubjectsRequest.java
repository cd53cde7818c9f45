package com.jaldevio.sdk.request.model.request;

/**
 * Asks for the subjects of a site with a site user's access token.
 */
public class SiteSubjectsRequest {
    public String SiteId;
    public String Environment;
    public String AccessToken;

    public SiteSubjectsRequest(String siteId, String environment, String accessToken) {
        this.SiteId = siteId;
        this.Environment = environment;
        this.AccessToken = accessToken;
    }
}
