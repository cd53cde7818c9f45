package app.enrolment;

import android.content.Context;

import io.reactivex.functions.Function;

import t.c0;

public final class PushMessageStorer implements Function<c0, c0> {

  private final Context context;

  @Override
  public final c0 apply(c0 response) {
    AvailabilityRepository.storePushMessages(PushMessageStorer.this.context,
       (c0)(response));


    return response;
  }

  public PushMessageStorer(Context context) {
    super();
    this.context = context;
  }
}
