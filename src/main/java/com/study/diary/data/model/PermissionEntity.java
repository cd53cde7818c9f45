package com.study.diary.data.model;

public class PermissionEntity extends app.data.model.StoredRecord {
}
