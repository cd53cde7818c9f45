/*
 * Shows the final page after the questions. The newInstance factory stores a review flag in the
 * arguments, and onPreCreate reads it back. The flag then goes, with the hosting activity, into a
 * FinalPageViewModel that is bound to the layout.
 */
package app.questionnaire;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.ui.base.BaseDataBindingFragment;
import app.ui.base.BasePresenter;
import app.client.sdk.ui.databinding.FragmentQuestionnaireEndBinding;
import app.questionnaire.finalpage.FinalPageViewModel;

public class QuestionnaireEndFragment extends BaseDataBindingFragment {

    private static final String KEY_SHOW_REVIEW = "KEY_SHOW_REVIEW";
    public boolean showReview;

    public QuestionnaireEndFragment() {
        // Required empty public constructor
    }

    @Override
    public void onPreCreate() {
        showReview = getArguments().getBoolean(KEY_SHOW_REVIEW);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_questionnaire_end;
    }

    @Override
    public BasePresenter createViewModel() {
        // The host activity is cast to QuestionnaireView, so a host that does not implement it
        // fails here with a ClassCastException.
        return new FinalPageViewModel(getContext(), (QuestionnaireView) getActivity(), showReview);
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, BasePresenter viewModel) {
        ((FragmentQuestionnaireEndBinding) binding).setViewModel((FinalPageViewModel) viewModel);
    }

    /**
     * Use this factory rather than the constructor: onPreCreate reads the flag from the arguments,
     * and a fragment built bare has none.
     */
    public static QuestionnaireEndFragment newInstance(boolean showReview) {
        final Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_REVIEW, showReview);
        final QuestionnaireEndFragment fragment = new QuestionnaireEndFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
