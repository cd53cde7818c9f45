package app.questionnaire;

/** Marker interface. */
public interface QuestionnaireMarker {

}
