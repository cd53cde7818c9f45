/*
 * A map step that runs BaseRepository.initialize with the held Context on each StudyEntity passing
 * through, then returns the same entity so the chain goes on with it.
 */
package app.survey.app;

import android.content.Context;

import app.data.model.StoredRecord;
import app.study.core.data.entity.StudyEntity;

import io.reactivex.functions.Function;

public final class ContextBinder implements Function<StudyEntity, StudyEntity> {

    private final Context context;

    public ContextBinder(final Context context) {
        super();
        this.context = context;
    }

    @Override
    public final StudyEntity apply(final StudyEntity entity) {
        // The entity must also be a StoredRecord for this cast to succeed.
        BaseRepository.initialize(this.context, (StoredRecord)entity);
        return entity;
    }
}
