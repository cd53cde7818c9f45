package com.study.diary.data.model;

public class FormListResponse extends app.data.model.StoredRecord {
}
