package app.data.model;

public class Subject extends app.data.model.StoredRecord {
}
