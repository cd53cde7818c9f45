package app.data.entity;

public class EventRecord extends app.data.model.StoredRecord {
}
