package app.core.sdk.baseline.ui.list;

import com.jaldevio.sdk.san10905.R;

import app.core.sdk.baseline.databinding.FragmentQuestionnaireListBinding;
import app.core.sdk.baseline.ui.common.BaseQuestionnaireListFragment;
import app.questionnaire.list.QuestionnaireNavigator;
import app.questionnaire.list.ViewAllPresenter;

/**
 * The list of all questionnaires with their status, kept up to date by ViewAllPresenter. The
 * hosting activity opens the questionnaires, as the QuestionnaireNavigator.
 */
public class QuestionnaireListFragment
        extends BaseQuestionnaireListFragment<FragmentQuestionnaireListBinding, ViewAllPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_questionnaire_list;
    }

    @Override
    public ViewAllPresenter createViewModel() {
        return new ViewAllPresenter(getContext(), (QuestionnaireNavigator) getActivity());
    }

    @Override
    public void bindViewModel(FragmentQuestionnaireListBinding binding, ViewAllPresenter presenter) {
        binding.setPresenter(presenter);
    }
}
