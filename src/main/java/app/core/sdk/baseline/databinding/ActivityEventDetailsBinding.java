/*
 * Shows an EventDetailsPresenter's text and date in the two TextViews of activity_event_details.
 * setPresenter asks for a rebind. executeBindings registers both observable fields, so a later set
 * on either one rebinds. It then copies the fields' current values into the views.
 */
package app.core.sdk.baseline.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.core.sdk.baseline.ui.event.EventDetailsPresenter;

/** Binding of activity_event_details: the event's text and date. */
public class ActivityEventDetailsBinding extends ViewDataBinding {
    public final TextView eventText;
    public final TextView eventDate;
    private EventDetailsPresenter presenter;

    public ActivityEventDetailsBinding(View root) {
        super(root);
        eventText = root.findViewById(R.id.eventText);
        eventDate = root.findViewById(R.id.eventDate);
    }

    public void setPresenter(EventDetailsPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        EventDetailsPresenter presenter = this.presenter;
        // Until a presenter is set, the views keep whatever text the layout gives them.
        if (presenter == null) {
            return;
        }
        // Slots 0 and 1 keep one registration per field; a rebind replaces them instead of adding
        // listeners.
        updateRegistration(0, presenter.text);
        updateRegistration(1, presenter.date);
        eventText.setText(presenter.text.get());
        eventDate.setText(presenter.date.get());
    }
}
