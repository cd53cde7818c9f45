package app.questionnaire2;

/** Marker interface. */
public interface QuestionnaireMarker {

}
