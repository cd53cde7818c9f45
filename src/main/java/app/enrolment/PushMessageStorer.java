/*
 * A map step that saves the push messages in an API response to the local store, then passes the
 * same response on down the fetch chain.
 */
package app.enrolment;

import android.content.Context;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class PushMessageStorer implements Function<Response, Response> {

  private final Context context;

  @Override
  public final Response apply(Response response) {
    AvailabilityRepository.storePushMessages(PushMessageStorer.this.context,
       response);


    return response;
  }

  public PushMessageStorer(Context context) {
    super();
    this.context = context;
  }
}
