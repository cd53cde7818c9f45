package app.data.model;

public class SubjectEvent extends app.data.model.StoredRecord {
}
