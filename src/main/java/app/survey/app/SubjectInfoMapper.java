package app.survey.app;

import com.jaldevio.sdk.request.model.response.GetSubjectInformationResponse;

import t.c0;

public final class SubjectInfoMapper implements m.a.t.d {

  private SubjectInfoMapper(){}
  @Override
   public final Object a(Object response) {
    return (GetSubjectInformationResponse) ((c0)response).b;
  }

  public static final SubjectInfoMapper INSTANCE = new SubjectInfoMapper();
}
