package app.survey.app;

import android.content.Context;

import app.data.model.StoredRecord;

public final class ContextBinder implements m.a.t.d {

    private final Context context;

    public ContextBinder(final Context context) {
        super();
        this.context = context;
    }

    @Override
    public final Object a(final Object entity) {
        BaseRepository.initialize(this.context, (StoredRecord)entity);
        return entity;
    }
}
