package com.vendor.sdk.data.model.question;

import app.client.sdk.data.enrolment.model.QuestionType;

/**
 * A validation error of one answer; code is GENERIC, MAX_EXCEEDED, MIN_DECEEDED, INVALID_ANSWER,
 * INVALID_CONFIG or NO_CONFIG.
 */
public class AnswerError {
    public final String questionId;
    public final QuestionType type;
    public final String code;

    public AnswerError(String questionId, QuestionType type, String code) {
        this.questionId = questionId;
        this.type = type;
        this.code = code;
    }
}
