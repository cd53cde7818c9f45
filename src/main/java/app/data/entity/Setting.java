package app.data.entity;

public class Setting extends app.data.model.StoredRecord {
}
