package com.study.diary.data.model;

public class SiteFormEntity extends app.data.model.StoredRecord {
}
