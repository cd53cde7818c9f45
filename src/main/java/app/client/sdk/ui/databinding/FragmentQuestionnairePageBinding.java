/*
 * Puts the page presenter's question list and layout manager into the page's RecyclerView once the
 * presenter has been set.
 */
package app.client.sdk.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.san10905.R;

import app.questionnaire.QuestionnairePagePresenter;

/**
 * Binding of fragment_questionnaire_page: the list shows the page presenter's questions.
 */
public class FragmentQuestionnairePageBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    private QuestionnairePagePresenter viewModel;

    public FragmentQuestionnairePageBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public void setViewModel(QuestionnairePagePresenter viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The identity check keeps a rebind with the same presenter from setting the adapter
        // again, which would rebuild the list. A layout manager can only be attached to one
        // RecyclerView, so each presenter's layoutManager must belong to this list only.
        if (viewModel != null && recyclerView.getAdapter() != viewModel.questionList) {
            recyclerView.setLayoutManager(viewModel.layoutManager);
            recyclerView.setAdapter(viewModel.questionList);
        }
    }
}
