/*
 * Takes a Retrofit Response and returns its body cast to GetStudyTranslationsResponse; it holds no
 * state, so one shared instance is used.
 */
package app.survey.app;

import com.jaldevio.sdk.request.model.response.GetStudyTranslationsResponse;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class StudyTranslationsMapper implements Function {

  private StudyTranslationsMapper(){}
  @Override
   public final Object apply(Object response) {
    // Retrofit gives a null body for an unsuccessful response, and casting null passes, so null
    // flows on.
    return (GetStudyTranslationsResponse) ((Response)response).body();
  }

  public static final StudyTranslationsMapper INSTANCE = new StudyTranslationsMapper();
}
