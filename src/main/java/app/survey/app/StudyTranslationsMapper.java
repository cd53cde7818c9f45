package app.survey.app;

import com.jaldevio.sdk.request.model.response.GetStudyTranslationsResponse;

import t.c0;

public final class StudyTranslationsMapper implements m.a.t.d {

  private StudyTranslationsMapper(){}
  @Override
   public final Object a(Object response) {
    return (GetStudyTranslationsResponse) ((c0)response).b;
  }

  public static final StudyTranslationsMapper INSTANCE = new StudyTranslationsMapper();
}
