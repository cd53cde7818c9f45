package com.study.diary.data.model;

public class TokenEntity extends app.data.model.StoredRecord {
}
