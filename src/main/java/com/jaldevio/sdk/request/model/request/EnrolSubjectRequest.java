package com.jaldevio.sdk.request.model.request;

import com.jaldevio.sdk.request.model.EnrolmentCapturePointApiModel;
import com.jaldevio.sdk.request.model.LanguageApiModel;

import java.util.List;

/**
 * Enrols a new subject at a site; Token is the site user's access token.
 */
public class EnrolSubjectRequest {
    public String ClientFacingSubjectName;
    public String DeviceId;
    public String EnrolmentDate;
    public String JourneyGroupId;
    public String JourneyId;
    public String SiteInstanceId;
    public LanguageApiModel Language;
    public List<EnrolmentCapturePointApiModel> CapturePoints;
    public String Environment;
    public String Token;
}
