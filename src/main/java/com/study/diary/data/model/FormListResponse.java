package com.study.diary.data.model;

import java.util.List;

/**
 * A list of forms as received.
 */
public class FormListResponse {
    public List<FormEntity> forms;
}
