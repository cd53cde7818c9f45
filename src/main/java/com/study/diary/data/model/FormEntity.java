package com.study.diary.data.model;

public class FormEntity extends app.data.model.StoredRecord {
}
