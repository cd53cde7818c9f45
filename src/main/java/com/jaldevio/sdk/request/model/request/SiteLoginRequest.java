/*
 * ApiService.siteLogin posts it as JSON through Gson, so its field names become the JSON keys.
 */
package com.jaldevio.sdk.request.model.request;

/**
 * A site user's login.
 */
public class SiteLoginRequest {
    public String Environment;
    public String Username;
    public String Password;

    public SiteLoginRequest(String environment, String username, String password) {
        this.Environment = environment;
        this.Username = username;
        this.Password = password;
    }
}
