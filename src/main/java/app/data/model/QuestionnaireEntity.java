package app.data.model;

public class QuestionnaireEntity extends app.data.model.StoredRecord {
}
