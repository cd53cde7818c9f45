/*
 * Site data as ActivateSubjectResponse carries it for a subject's site.
 */
package com.jaldevio.sdk.request.model;

/**
 * A study site.
 */
public class SiteApiModel {
    public String Id;
    public String Name;
    public String SiteCode;
}
