package com.jaldevio.sdk.request.model;

/**
 * A site the logged-in site user may work at, and whether they may enrol subjects there.
 */
public class SitePermissionApiModel {
    public String Id;
    public boolean CanEnrol;
}
