package com.study.diary.data.model;

public class SecurityInfoEntity extends app.data.model.StoredRecord {
}
