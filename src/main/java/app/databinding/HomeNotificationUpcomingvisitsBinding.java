/*
 * Shows one upcoming visit row from a VisitItemViewModel. setViewModel requests a rebind, and
 * executeBindings registers the description and date text observables so that later changes to
 * either update the row without another setViewModel call.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.subject.home.VisitItemViewModel;

/**
 * Binding of home_notification_upcomingvisits: a visit's description and date.
 */
public class HomeNotificationUpcomingvisitsBinding extends ViewDataBinding {
    public final TextView visitDescription;
    public final TextView visitDate;
    public VisitItemViewModel viewModel;

    public HomeNotificationUpcomingvisitsBinding(View root) {
        super(root);
        visitDescription = root.findViewById(R.id.visit_description);
        visitDate = root.findViewById(R.id.visit_date);
    }

    public void setViewModel(VisitItemViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        VisitItemViewModel vm = viewModel;
        // With no model nothing is written, and the row keeps its earlier text.
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.description);
        updateRegistration(1, vm.dateText);
        visitDescription.setText(vm.description.get());
        visitDate.setText(vm.dateText.get());
    }
}
