package app.data.entity;

public class StartEventRecord extends app.data.model.StoredRecord {
}
