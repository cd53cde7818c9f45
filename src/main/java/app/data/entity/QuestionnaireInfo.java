package app.data.entity;

public class QuestionnaireInfo extends app.data.model.StoredRecord {
}
