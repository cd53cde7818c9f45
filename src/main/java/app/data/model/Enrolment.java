package app.data.model;

public class Enrolment extends app.data.model.StoredRecord {
}
