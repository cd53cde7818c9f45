/*
 * Shows the end page's title text from a FinalPageViewModel. The binding refreshes whenever that
 * observable text changes.
 */
package app.client.sdk.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.questionnaire.finalpage.FinalPageViewModel;

/**
 * Binding of fragment_questionnaire_end: the title shows the end page's text.
 */
public class FragmentQuestionnaireEndBinding extends ViewDataBinding {
    public final TextView title;
    private FinalPageViewModel viewModel;

    public FragmentQuestionnaireEndBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
    }

    public void setViewModel(FinalPageViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Without a view model, the title keeps its text from the layout.
        if (viewModel != null) {
            // Registration 0 makes a later change to titleText run this method again.
            updateRegistration(0, viewModel.titleText);
            title.setText(viewModel.titleText.get());
        }
    }
}
