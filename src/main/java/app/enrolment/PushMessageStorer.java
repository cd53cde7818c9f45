package app.enrolment;

import android.content.Context;

import m.a.t.d;

import t.c0;

public final class PushMessageStorer implements d {

  private final Context context;

  @Override
  public final Object a(Object response) {
    AvailabilityRepository.storePushMessages(PushMessageStorer.this.context,
       (c0)(response));


    return response;
  }

  public PushMessageStorer(Context context) {
    super();
    this.context = context;
  }
}
