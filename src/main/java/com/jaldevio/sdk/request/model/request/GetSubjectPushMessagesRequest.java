package com.jaldevio.sdk.request.model.request;

/**
 * Asks for the push messages sent to a subject's device.
 */
public class GetSubjectPushMessagesRequest {
    public String SubjectId;
    public String DeviceId;

    public GetSubjectPushMessagesRequest(String subjectId, String deviceId) {
        this.SubjectId = subjectId;
        this.DeviceId = deviceId;
    }
}
