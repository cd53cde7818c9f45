package com.jaldevio.sdk.request.model.response;

/**
 * A study; the names are those StudyEntity stores, so BaseRepository.toStudyEntity maps by name.
 */
public class GetStudyResponse {
    public String Id;
    public int StudyId;
    public String StudyInstanceId;
    public String Environment;
    public String Name;
    public String SubjectIdFormat;
}
