package com.study.diary.data.model;

public class CapturePointEntity extends app.data.model.StoredRecord {
}
