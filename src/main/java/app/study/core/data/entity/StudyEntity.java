package app.study.core.data.entity;

public class StudyEntity extends app.data.model.StoredRecord {
}
