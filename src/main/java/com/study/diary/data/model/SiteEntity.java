package com.study.diary.data.model;

public class SiteEntity extends app.data.model.StoredRecord {
}
