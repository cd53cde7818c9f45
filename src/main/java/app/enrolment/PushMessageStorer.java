package app.enrolment;

import android.content.Context;

import m.a.t.d;

import t.c0;

public final class PushMessageStorer implements d<c0, c0> {

  private final Context context;

  @Override
  public final c0 a(c0 response) {
    AvailabilityRepository.storePushMessages(PushMessageStorer.this.context,
       (c0)(response));


    return response;
  }

  public PushMessageStorer(Context context) {
    super();
    this.context = context;
  }
}
