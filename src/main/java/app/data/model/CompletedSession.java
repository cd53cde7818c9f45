package app.data.model;

public class CompletedSession extends app.data.model.StoredRecord {
}
