package com.jaldevio.sdk.request.model.response;

import java.util.List;

/**
 * The subjects of a site.
 */
public class SiteSubjectsResponse {
    public List<ActivateSubjectResponse> Subjects;
}
