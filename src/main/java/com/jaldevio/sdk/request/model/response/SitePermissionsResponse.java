package com.jaldevio.sdk.request.model.response;

import com.jaldevio.sdk.request.model.SitePermissionApiModel;

import java.util.List;

/**
 * The sites the logged-in site user may work at.
 */
public class SitePermissionsResponse {
    public List<SitePermissionApiModel> SitePermissions;
}
