package app.survey.app;

import com.jaldevio.sdk.request.model.response.GetSubjectInformationResponse;

import t.c0;
import io.reactivex.functions.Function;

public final class SubjectInfoMapper implements Function<c0, GetSubjectInformationResponse> {

  private SubjectInfoMapper(){}
  @Override
   public final GetSubjectInformationResponse apply(c0 response) {
    return (GetSubjectInformationResponse) ((c0)response).b;
  }

  public static final SubjectInfoMapper INSTANCE = new SubjectInfoMapper();
}
