/*
 * A map step that passes each subject information response, with the held enrolment, Context and
 * shared reference, to BaseRepository.applySubjectInformation, then returns the response
 * unchanged. The AtomicReference is the one handed in by whoever built the loader, so that caller
 * sees any value set in it once this step has run.
 */
package app.survey.app;

import android.content.Context;

import com.jaldevio.sdk.request.model.response.GetSubjectInformationResponse;

import app.data.model.Enrolment;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Function;

public final class SubjectInfoLoader implements Function<GetSubjectInformationResponse, GetSubjectInformationResponse> {

   @Override
   public final GetSubjectInformationResponse apply(GetSubjectInformationResponse response) {
    BaseRepository.applySubjectInformation(SubjectInfoLoader.this.subject,
        SubjectInfoLoader.this.context, SubjectInfoLoader.this.responseRef,
        (GetSubjectInformationResponse)response);
    return response;
  }

  public SubjectInfoLoader(Enrolment subject, Context ctx, AtomicReference responseRef) {
    super();

    this.subject = subject;
    this.context = ctx;
    this.responseRef = responseRef;
  }
  private final Enrolment subject;
  private final Context context;
  private final AtomicReference responseRef;
}
