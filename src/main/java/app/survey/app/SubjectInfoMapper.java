package app.survey.app;

import com.jaldevio.sdk.request.model.response.GetSubjectInformationResponse;

import t.c0;

public final class SubjectInfoMapper implements m.a.t.d<c0, GetSubjectInformationResponse> {

  private SubjectInfoMapper(){}
  @Override
   public final GetSubjectInformationResponse a(c0 response) {
    return (GetSubjectInformationResponse) ((c0)response).b;
  }

  public static final SubjectInfoMapper INSTANCE = new SubjectInfoMapper();
}
