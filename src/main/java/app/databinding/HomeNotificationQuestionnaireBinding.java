/*
 * Shows one questionnaire row from a QuestionnaireViewModel: its name, its status text, a status
 * colour chosen by whether it was submitted, and a row click handed to the model. The three
 * observables are registered, so changes to them rebind the row.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.subject.home.QuestionnaireViewModel;

/**
 * Binding of home_notification_questionnaire: a questionnaire's name and status; a click on the
 * row goes to the view model.
 */
public class HomeNotificationQuestionnaireBinding extends ViewDataBinding {
    public final TextView questionnaireName;
    public final TextView questionnaireStatus;
    public QuestionnaireViewModel viewModel;

    public HomeNotificationQuestionnaireBinding(View root) {
        super(root);
        questionnaireName = root.findViewById(R.id.questionnaire_name);
        questionnaireStatus = root.findViewById(R.id.questionnaire_status);
    }

    public void setViewModel(QuestionnaireViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        QuestionnaireViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.questionnaireName);
        updateRegistration(1, vm.status);
        updateRegistration(2, vm.submitted);
        questionnaireName.setText(vm.questionnaireName.get());
        questionnaireStatus.setText(vm.status.get());
        // The submitted flag may be null. Null counts as not submitted and gives the accent
        // colour.
        boolean submitted = vm.submitted.get() != null && vm.submitted.get();
        questionnaireStatus.setTextColor(getRoot().getResources().getColor(
                submitted ? R.color.buttonBlackSecondary : R.color.colorAccent));
        // The listener is set again on every rebind and calls the model that was bound at that
        // time.
        getRoot().setOnClickListener(v -> vm.onRowClicked());
    }
}
