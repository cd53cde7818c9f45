package com.study.diary.data.model;

public class SiteUser extends app.data.model.StoredRecord {
}
