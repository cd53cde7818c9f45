package com.jaldevio.sdk.request.model.request;

/**
 * Asks for a study by its instance id.
 */
public class GetStudyRequest {
    public String Environment;
    public String StudyInstanceId;

    public GetStudyRequest(String environment, String studyInstanceId) {
        this.Environment = environment;
        this.StudyInstanceId = studyInstanceId;
    }
}
