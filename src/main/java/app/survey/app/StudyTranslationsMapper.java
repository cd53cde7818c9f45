package app.survey.app;

import com.jaldevio.sdk.request.model.response.GetStudyTranslationsResponse;

import t.c0;
import io.reactivex.functions.Function;

public final class StudyTranslationsMapper implements Function {

  private StudyTranslationsMapper(){}
  @Override
   public final Object apply(Object response) {
    return (GetStudyTranslationsResponse) ((c0)response).b;
  }

  public static final StudyTranslationsMapper INSTANCE = new StudyTranslationsMapper();
}
