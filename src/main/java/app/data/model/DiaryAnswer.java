package app.data.model;

public class DiaryAnswer extends app.data.model.StoredRecord {
}
