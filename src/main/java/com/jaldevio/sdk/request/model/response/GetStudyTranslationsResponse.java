package com.jaldevio.sdk.request.model.response;

/**
 * The study's translations. Nothing in the app reads its content yet.
 */
public class GetStudyTranslationsResponse {
}
