package app.survey.app;

import android.content.Context;

import app.data.model.StoredRecord;

public final class ContextInitializer implements m.a.t.d {
  @Override
  public final Object a(Object entity) {
    BaseRepository.initialize(ContextInitializer.this.context, (StoredRecord)entity);
    return entity;
  }

  public ContextInitializer(Context ctx) {
    super();
    this.context = ctx;
  }
  private final Context context;
}
