/*
 * A map step that initializes each StudyEntity through BaseRepository.initialize with the held
 * Context and passes the same entity on.
 */
package app.survey.app;

import android.content.Context;

import app.data.model.StoredRecord;
import app.study.core.data.entity.StudyEntity;

import io.reactivex.functions.Function;

public final class ContextInitializer implements Function<StudyEntity, StudyEntity> {
  @Override
  public final StudyEntity apply(StudyEntity entity) {
    // The entity must also be a StoredRecord for this cast to succeed.
    BaseRepository.initialize(ContextInitializer.this.context, (StoredRecord)entity);
    return entity;
  }

  public ContextInitializer(Context ctx) {
    super();
    this.context = ctx;
  }
  private final Context context;
}
