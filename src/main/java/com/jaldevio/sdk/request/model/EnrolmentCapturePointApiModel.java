package com.jaldevio.sdk.request.model;

/**
 * A value captured at enrolment for one capture point.
 */
public class EnrolmentCapturePointApiModel {
    public String EnrolmentCapturePointId;
    public String Data;
}
