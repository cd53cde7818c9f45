/*
 * Puts the review presenter's answer adapter and layout manager into the review page's
 * RecyclerView once the presenter has been set.
 */
package app.client.sdk.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.questionnaire.QuestionnaireReviewPresenter;

/**
 * Binding of fragment_questionnaire_review_page: the list shows the review presenter's answers.
 */
public class FragmentQuestionnaireReviewPageBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    private QuestionnaireReviewPresenter viewModel;

    public FragmentQuestionnaireReviewPageBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public void setViewModel(QuestionnaireReviewPresenter viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This runs only when the adapter is new, so rebinding the same presenter leaves the list
        // and its scroll position as they are. The presenter's layoutManager must not be attached
        // to any other RecyclerView.
        if (viewModel != null && recyclerView.getAdapter() != viewModel.adapter) {
            recyclerView.setLayoutManager(viewModel.layoutManager);
            recyclerView.setAdapter(viewModel.adapter);
        }
    }
}
