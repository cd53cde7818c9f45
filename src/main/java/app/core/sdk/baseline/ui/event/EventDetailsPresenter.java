/*
 * Loads the stored EventRecord whose "Id" equals eventId through the repository's data store. Its
 * text and its time go into observable fields that the details binding shows. The time is
 * formatted as a long date with a short time in the default locale.
 */
package app.core.sdk.baseline.ui.event;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import app.data.entity.EventRecord;
import app.data.query.QueryBuilder;
import app.survey.app.BaseRepository;
import app.ui.base.AppView;
import app.ui.base.BasePresenter;

import java.text.DateFormat;

/**
 * Shows one stored event of the subject's journey: its text and its time. An id that names no
 * stored event leaves both empty.
 */
public class EventDetailsPresenter extends BasePresenter<BaseRepository, AppView> {
    /**
     * Both fields start as "", so the views show empty text until an event is found.
     */
    public final ObservableField<String> text = new ObservableField<>("");
    public final ObservableField<String> date = new ObservableField<>("");
    public final String eventId;

    public EventDetailsPresenter(Context context, AppView view, String eventId) {
        super(context, view);
        this.eventId = eventId;
    }

    @Override
    public BaseRepository createDataLayer(Context context, Bundle state) {
        return new BaseRepository(context);
    }

    @Override
    public void initialize(Bundle state) {
        // The query matches the stored JSON field "Id". findFirst gives the first match or null.
        EventRecord event = dataLayer.getDataStore().findFirst(QueryBuilder.of(EventRecord.class).where("Id", eventId));
        if (event != null) {
            text.set(event.text);
            // DateFormat instances are not thread-safe, so a new one is made for each call.
            date.set(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(event.eventTime));
        }
    }
}
