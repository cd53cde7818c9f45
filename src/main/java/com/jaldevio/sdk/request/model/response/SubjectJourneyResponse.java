package com.jaldevio.sdk.request.model.response;

import app.data.entity.EventRecord;
import app.data.entity.StartEventRecord;
import app.data.model.QuestionnaireEntity;

import java.util.List;

/**
 * A subject's journey: its events, the windows the questionnaires open in, and the questionnaires.
 * The names on the wire are the stored names of these entities.
 */
public class SubjectJourneyResponse {
    public List<EventRecord> EventRecords;
    public List<StartEventRecord> StartEventRecords;
    public List<QuestionnaireEntity> Questionnaires;
}
