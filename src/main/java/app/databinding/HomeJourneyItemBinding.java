/*
 * Shows one journey row: setViewModel stores a JourneyItem and requests a rebind, and
 * executeBindings writes the item's time and text. The values are read once per bind and are not
 * observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.subject.home.JourneyItem;
import app.survey.app.util.DateUtil;

/**
 * Binding of home_journey_item: the time and text of a journey row.
 */
public class HomeJourneyItemBinding extends ViewDataBinding {
    public final TextView journeyTime;
    public final TextView journeyText;
    public JourneyItem viewModel;

    public HomeJourneyItemBinding(View root) {
        super(root);
        journeyTime = root.findViewById(R.id.journey_time);
        journeyText = root.findViewById(R.id.journey_text);
    }

    public void setViewModel(JourneyItem viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        if (viewModel != null) {
            // A row without a date shows an empty time rather than failing. A date is written with
            // the pattern HH:mm, as in 21:30.
            journeyTime.setText(viewModel.date != null ? DateUtil.format("HH:mm", viewModel.date) : "");
            journeyText.setText(viewModel.text);
        }
    }
}
