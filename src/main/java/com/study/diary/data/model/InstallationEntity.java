package com.study.diary.data.model;

public class InstallationEntity extends app.data.model.StoredRecord {
}
