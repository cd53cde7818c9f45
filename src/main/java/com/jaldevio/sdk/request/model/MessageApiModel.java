package com.jaldevio.sdk.request.model;

/**
 * A push message as the study server sends it; SentTime is epoch milliseconds, Icon the number of
 * the icon as text.
 */
public class MessageApiModel {
    public String Id;
    public String Name;
    public String Content;
    public String Icon;
    public long SentTime;
}
