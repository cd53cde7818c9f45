/*
 * Shows a day header: the layout's root view is itself the text view, and executeBindings writes
 * the model's title once per bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.subject.home.HomeJourneyDateViewModel;

/**
 * Binding of journey_event: the day header above a day's journey rows.
 */
public class JourneyEventBinding extends ViewDataBinding {
    public final TextView journeyDay;
    public HomeJourneyDateViewModel viewModel;

    public JourneyEventBinding(View root) {
        super(root);
        // The cast requires the layout's root to be a TextView; any other root throws
        // ClassCastException here.
        journeyDay = (TextView) root;
    }

    public void setViewModel(HomeJourneyDateViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        if (viewModel != null) {
            journeyDay.setText(viewModel.title);
        }
    }
}
