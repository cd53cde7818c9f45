/*
 * Extracts the body of a Retrofit Response as GetSubjectInformationResponse, so a chain can move
 * from the raw response to its payload; one stateless shared instance serves everyone.
 */
package app.survey.app;

import com.jaldevio.sdk.request.model.response.GetSubjectInformationResponse;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class SubjectInfoMapper implements Function<Response, GetSubjectInformationResponse> {

  private SubjectInfoMapper(){}
  @Override
   public final GetSubjectInformationResponse apply(Response response) {
    // For an unsuccessful response Retrofit gives a null body, which this returns as null.
    return (GetSubjectInformationResponse) response.body();
  }

  public static final SubjectInfoMapper INSTANCE = new SubjectInfoMapper();
}
