package com.jaldevio.sdk.request.model;

/**
 * A study language: its id and its locale code.
 */
public class LanguageApiModel {
    public String Id;
    public String Code;
}
