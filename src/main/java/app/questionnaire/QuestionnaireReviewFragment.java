/*
 * Shows the review page for one user. The user id comes from the arguments, and onAttach requires
 * the host to implement ReviewFragmentListener. The fragment registers with the host in onCreate
 * and unregisters in onDetach. onActivityCreated gives the presenter the host's data layer and the
 * user's details label, then loads the review items.
 */
package app.questionnaire;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.jaldevio.sdk.san10905.R;

import app.enrolment.QuestionnairePresenter;
import app.ui.base.BaseDataBindingFragment;
import app.ui.base.BasePresenter;
import app.client.sdk.ui.databinding.FragmentQuestionnaireReviewPageBinding;

public class QuestionnaireReviewFragment extends BaseDataBindingFragment implements QuestionnaireMarker {

    /**
     * Must match the literal key QuestionnairePagerAdapter writes.
     */
    private static final String KEY_USER_ID = "KEY_USER_ID";
    public String userId;

    /**
     * Assigned in onAttach; createViewModel and the lifecycle callbacks depend on it.
     */
    public ReviewFragmentListener listener;

    public interface ReviewFragmentListener {
        QuestionnairePresenter getDataManager();
        QuestionnaireView getQuestionnaire();
        void registerReviewPage(QuestionnaireMarker fragment);

        void unregisterReviewPage(QuestionnaireMarker questionnaireReviewFragment);
    }

    public QuestionnaireReviewFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_questionnaire_review_page;
    }

    @Override
    public void onPreCreate() {
        userId = getArguments().getString(KEY_USER_ID);
    }

    @Override
    public BasePresenter createViewModel() {
        return new QuestionnaireReviewPresenter(getContext(), listener.getQuestionnaire(), userId);
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, BasePresenter viewModel) {
        ((FragmentQuestionnaireReviewPageBinding) binding).setViewModel((QuestionnaireReviewPresenter) viewModel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        QuestionnairePresenter questionnaireManager = listener.getDataManager();
        QuestionnaireReviewPresenter reviewVM = (QuestionnaireReviewPresenter) viewModel;
        reviewVM.dataLayer = questionnaireManager;

        // The label comes from the same source as the page fragment's flow label: the given user
        // if one is set, otherwise the current user.
        if (reviewVM.userId != null) {
            reviewVM.currentStepId = questionnaireManager.getUser(reviewVM.userId).details.label;
        } else {
            reviewVM.currentStepId = questionnaireManager.getCurrentUser().details.label;
        }

        // Runs only after the data layer and label are in place, since loading reads both.
        reviewVM.loadReviewItems();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with a RuntimeException when the host cannot serve as the listener.
        if (!(context instanceof ReviewFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement QuestionnaireReviewPageFragmentListener");
        }
        listener = (ReviewFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener.registerReviewPage(this);
    }

    @Override
    public void onDetach() {
        // Unregisters after the superclass detaches, the reverse of the page fragment's order.
        super.onDetach();
        listener.unregisterReviewPage(this);
    }
}
