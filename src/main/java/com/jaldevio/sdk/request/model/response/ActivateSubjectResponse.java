/*
 * Gson parses each entry of SiteSubjectsResponse.Subjects into this class, so the field names must
 * match the server's JSON keys; site, language and security information arrive as their own nested
 * API models.
 */
package com.jaldevio.sdk.request.model.response;

import com.jaldevio.sdk.request.model.JourneyApiModel;
import com.jaldevio.sdk.request.model.LanguageApiModel;
import com.jaldevio.sdk.request.model.SiteApiModel;
import com.jaldevio.sdk.request.model.SubjectInformationApiModel;

import java.util.List;

/**
 * A subject as the study server knows it; State is a SubjectState value.
 */
public class ActivateSubjectResponse {
    public String Id;
    public String ClientFacingSubjectName;
    public SiteApiModel Site;
    public LanguageApiModel Language;
    public SubjectInformationApiModel SubjectSecurityInformation;
    public int State;
    public String JourneyGroupId;
    public List<JourneyApiModel> Journeys;
}
