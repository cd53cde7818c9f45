package com.jaldevio.sdk.request.model.request;

/**
 * Asks for a subject's information. Environment is not set by the constructor.
 */
public class GetSubjectRequest {
    public String Environment;
    public String SubjectId;
    public String StudyInstanceId;

    public GetSubjectRequest(String subjectId, String studyInstanceId) {
        this.SubjectId = subjectId;
        this.StudyInstanceId = studyInstanceId;
    }
}
