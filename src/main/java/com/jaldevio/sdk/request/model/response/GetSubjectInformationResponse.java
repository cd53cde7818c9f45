package com.jaldevio.sdk.request.model.response;

import com.jaldevio.sdk.request.model.SubjectInformationApiModel;

/**
 * A subject's security information as the study server holds it.
 */
public class GetSubjectInformationResponse {
    public SubjectInformationApiModel SubjectSecurityInformation;
}
