package com.jaldevio.sdk.request.model.response;

import com.jaldevio.sdk.request.model.MessageApiModel;

import java.util.List;

/**
 * The push messages sent to a subject.
 */
public class SubjectPushMessagesResponse {
    public List<MessageApiModel> Messages;
}
